package io.dcloud.chongshi.mine;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.CheckBox;

import org.robolectric.RuntimeEnvironment;

import io.dcloud.chongshi.AppTest;
import io.dcloud.chongshi.R;
import io.dcloud.chongshi.activity.cslogin.CSLoginActivity;
import io.dcloud.chongshi.activity.home.CSHomeActivity;

/** Shared steps of the mine-tab tests: open the tab, open a screen, answer the picker, log in. */
abstract class MineTest extends AppTest {
    /** Home as the app opens it for tab 3, once the profile header has loaded. */
    static CSHomeActivity mine() {
        CSHomeActivity home = start(CSHomeActivity.class, new Intent().putExtra("tab", 3));
        waitFor(() -> text(home, R.id.mine_phone).length() > 0);
        return home;
    }

    /** Clicks the view that opens PictureSelector and picks the given image files: in the picker's own screen when it is
     * started for a result, else answering for it through its listener. */
    static void pick(Activity a, android.view.View opener, java.io.File... files) {
        try { // the picker keeps the time of its last opening in a static field, which outlives each test's clock
            java.lang.reflect.Field f = com.luck.picture.lib.utils.DoubleUtils.class.getDeclaredField("lastClickTime");
            f.setAccessible(true);
            f.setLong(null, -100000);
        } catch (ReflectiveOperationException e) { throw new AssertionError(e); }
        click(opener);
        java.util.ArrayList<com.luck.picture.lib.entity.LocalMedia> list = new java.util.ArrayList<>();
        for (java.io.File file : files) {
            com.luck.picture.lib.entity.LocalMedia m = new com.luck.picture.lib.entity.LocalMedia();
            m.setPath(file.getPath());
            m.setRealPath(file.getPath());
            list.add(m);
        }
        org.robolectric.shadows.ShadowActivity.IntentForResult started = shadowOf(a).getNextStartedActivityForResult();
        if (started.requestCode >= 0) { // forResult(requestCode): the picker screen runs the app's crop and compress engines
            com.luck.picture.lib.basic.PictureSelectorSupporterActivity picker = start(com.luck.picture.lib.basic.PictureSelectorSupporterActivity.class, new Intent(started.intent));
            com.luck.picture.lib.PictureSelectorFragment grid = frag(picker, com.luck.picture.lib.PictureSelectorFragment.class);
            for (java.io.File file : files) grid.confirmSelect(com.luck.picture.lib.entity.LocalMedia.generateLocalMedia(picker, file.getPath()), false); // a tap on its thumbnail
            click(picker, com.luck.picture.lib.R.id.ps_complete_select);
            waitFor(picker::isFinishing);
            shadowOf(a).receiveResult(started.intent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        } else { // forResult(listener): the picker answers through the listener it was given
            com.luck.picture.lib.config.SelectorProviders.getInstance().getSelectorConfig().onResultCallListener.onResult(list);
        }
    }

    /** Hands what the finished screen done set as its result to the screen a that started it for a result. */
    static void returnTo(Activity a, Activity done) {
        shadowOf(a).receiveResult(done.getIntent(), shadowOf(done).getResultCode(), shadowOf(done).getResultIntent());
    }

    static java.io.File image(String name) {
        java.io.File f = new java.io.File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        try { java.nio.file.Files.write(f.toPath(), name.getBytes()); } catch (java.io.IOException e) { throw new AssertionError(e); }
        return f;
    }

    /** Clicks a view and starts the activity it opened, with the intent it was given. */
    static <T extends Activity> T open(Activity from, int id) {
        click(from, id);
        return follow(from);
    }

    /** Logs in with phone and password on the login screen; returns the screen (check next()/toast()). */
    static CSLoginActivity login(String phone, String pass) {
        CSLoginActivity l = start(CSLoginActivity.class, null);
        type(l, R.id.login_ed, phone);
        type(l, R.id.login_codeDemo_ed, pass);
        ((CheckBox) l.findViewById(R.id.checkbox)).setChecked(true);
        click(l, R.id.login_btn);
        settle();
        return l;
    }
}
