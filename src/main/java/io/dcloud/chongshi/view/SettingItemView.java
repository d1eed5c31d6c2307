/*
 * Builds the row in code: a LinearLayout filling the frame holds the hint, which takes the spare
 * width, and the arrow at its end.
 */
package io.dcloud.chongshi.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

/** A settings row: a hint on the left ("请选择" by default), an arrow on the right; a click tells its listener. */
public class SettingItemView extends FrameLayout {
    private final LinearLayout item;
    /**
     * Kept so setItemTip and setItemTipColor can change the hint later.
     */
    private final TextView tip;

    public SettingItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        item = new LinearLayout(context);
        item.setGravity(Gravity.CENTER_VERTICAL);
        tip = new TextView(context);
        tip.setText("请选择");
        tip.setTextSize(14);
        tip.setTextColor(0xFF999999);
        item.addView(tip, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        TextView arrow = new TextView(context);
        arrow.setText("›");
        arrow.setTextSize(20);
        arrow.setTextColor(0xFF999999);
        item.addView(arrow);
        addView(item, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public void setItemTip(String text) {
        tip.setText(text);
    }

    /**
     * Takes a color resource id, not a color value.
     */
    public void setItemTipColor(int colorRes) {
        tip.setTextColor(getResources().getColor(colorRes));
    }

    public void setOnItemClickListener(OnClickListener listener) {
        // The listener goes on the inner row, which fills the frame, so taps anywhere on it reach
        // the listener.
        item.setOnClickListener(listener);
    }
}
