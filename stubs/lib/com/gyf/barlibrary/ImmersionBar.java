// Stand-in for ImmersionBar 2.x (com.gyf.barlibrary.ImmersionBar; the served 3.x lives in another package): applies status bar
// colour, dark status bar font, transparent navigation bar and whether content fits below the system bars to the window.
package com.gyf.barlibrary;

import android.app.Activity;
import android.graphics.Color;
import android.view.Window;
import android.view.WindowManager;

import androidx.core.content.ContextCompat;
import androidx.core.view.WindowCompat;
import androidx.fragment.app.Fragment;

public class ImmersionBar {
    private Activity activity;
    private int statusColor = Color.TRANSPARENT;
    private boolean transparentNavigation, fits, darkFont, fullScreen;

    private ImmersionBar(Activity activity) {
        this.activity = activity;
    }

    public static ImmersionBar with(Activity activity) {
        return new ImmersionBar(activity);
    }

    public static ImmersionBar with(Fragment fragment) {
        return new ImmersionBar(fragment.getActivity());
    }

    public ImmersionBar transparentStatusBar() {
        statusColor = Color.TRANSPARENT;
        return this;
    }

    public ImmersionBar transparentNavigationBar() {
        transparentNavigation = true;
        return this;
    }

    public ImmersionBar fitsSystemWindows(boolean fits) {
        this.fits = fits;
        return this;
    }

    public ImmersionBar statusBarDarkFont(boolean dark) {
        darkFont = dark;
        return this;
    }

    public ImmersionBar statusBarColor(int colorRes) {
        statusColor = ContextCompat.getColor(activity, colorRes);
        return this;
    }

    public ImmersionBar fullScreen(boolean full) {
        fullScreen = full;
        return this;
    }

    public void init() {
        if (activity == null) return;
        Window window = activity.getWindow();
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(statusColor);
        if (transparentNavigation) window.setNavigationBarColor(Color.TRANSPARENT);
        // Here the fits flag only toggles WindowCompat.setDecorFitsSystemWindows, and fullScreen
        // simply turns it off, whereas ImmersionBar 2.x pads the content view by the bar heights
        // itself.
        WindowCompat.setDecorFitsSystemWindows(window, fits && !fullScreen);
        WindowCompat.getInsetsController(window, window.getDecorView()).setAppearanceLightStatusBars(darkFont);
    }

    public void destroy() {
        activity = null;
    }
}
