package io.dcloud.chongshi.bank;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import io.dcloud.chongshi.AppTest;
import io.dcloud.chongshi.activity.home.CSHomeActivity;
import io.dcloud.chongshi.fragment.csbank.CSTopicFragment;

/** The app's start for the question-bank tests (launcher, stu_info, home) and view helpers. */
public abstract class BankTest extends AppTest {
    protected CSHomeActivity home;
    private ActivityController<CSHomeActivity> homeCtl;

    /** Starts the app as the logged-in user and follows MainActivity to CSHomeActivity. */
    protected void home() {
        loggedIn();
        homeCtl = Robolectric.buildActivity(CSHomeActivity.class, launch()).setup();
        home = homeCtl.get();
        settle();
    }

    /** The user leaves home for another screen and comes back (the bank tab reloads in onStart). */
    protected void backHome() {
        homeCtl.pause().stop().restart().start().resume();
        settle();
    }

    /** Home tab 0's fragment (CSTopicFragment). */
    protected CSTopicFragment topic() {
        return frag(home, CSTopicFragment.class);
    }

    /** A click, then the replies it asked for arrive. */
    protected static void tap(View v) {
        click(v);
        settle();
    }

    /** Clicks the row showing text: the nearest view from the text up that has a click listener. */
    protected static void tapText(View root, String text) {
        View v = byText(root, text);
        if (v == null) throw new AssertionError("no view shows " + text + " in\n" + texts(root));
        while (!v.hasOnClickListeners() && v.getParent() instanceof View) v = (View) v.getParent();
        tap(v);
    }

    /** The shown dialog that holds the view id. */
    protected static Dialog dialogWith(int id) {
        for (Dialog d : ShadowDialog.getShownDialogs()) if (d.isShowing() && d.findViewById(id) != null) return d;
        throw new AssertionError("no dialog with that view");
    }

    protected static String screen(Activity a) {
        return texts(a.getWindow().getDecorView());
    }
}
