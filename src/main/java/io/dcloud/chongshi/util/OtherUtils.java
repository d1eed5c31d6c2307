/*
 * Static helpers for UI code. Two independent one-second click guards each keep their own
 * timestamp in a static field. The remaining helpers check digit strings, convert dp to pixels and
 * build text that starts with an inline icon.
 */
package io.dcloud.chongshi.util;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ImageSpan;

import androidx.core.content.ContextCompat;

/** Click guard, number check, dp conversion and text with a leading icon. */
public class OtherUtils {
    private static final int MIN_DELAY = 1000;
    /**
     * Each field starts at 0, so the first call to either guard always passes; a rejected click
     * leaves its timestamp unchanged.
     */
    private static long lastClick, lastClicks;

    /** True when more than a second passed since the last click let through. */
    public static boolean isFastClick() {
        long now = System.currentTimeMillis();
        // Example: a click passed at 5000 ms, so one at 5600 ms returns false, while one at 6000
        // ms returns true and becomes the new reference.
        if (now - lastClick < MIN_DELAY) return false;
        lastClick = now;
        return true;
    }

    /**
     * Same guard with its own timestamp, so one screen's clicks do not block another's.
     */
    public static boolean isFastClicks() {
        long now = System.currentTimeMillis();
        if (now - lastClicks < MIN_DELAY) return false;
        lastClicks = now;
        return true;
    }

    public static boolean isNumeric(String str) {
        // Only ASCII digits count; an empty string, a sign or a decimal point all give false.
        return str != null && str.matches("[0-9]+");
    }

    public static int dip2px(Context context, int dp) {
        // Adding 0.5 before the int cast rounds to the nearest pixel, e.g. 10 dp at density 2.75
        // gives 27.5 + 0.5 = 28.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static SpannableString textSpanner(Context context, String text, int drawableRes) {
        // The icon replaces the first space and the second space leaves a gap before the text.
        SpannableString span = new SpannableString("  " + text);
        Drawable d = ContextCompat.getDrawable(context, drawableRes);
        // ImageSpan sizes the icon from its bounds, so without this the drawable would draw with
        // empty bounds.
        d.setBounds(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
        span.setSpan(new ImageSpan(d, ImageSpan.ALIGN_BASELINE), 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return span;
    }
}
