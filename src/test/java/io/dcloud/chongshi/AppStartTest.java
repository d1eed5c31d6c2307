/*
 * Runs as a Robolectric test with the in-process backend from AppTest: it starts MainActivity,
 * checks the consent dialog, prints its texts and draws it to a PNG, then taps agree and follows
 * the app to the login screen.
 */
package io.dcloud.chongshi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;

import io.dcloud.chongshi.activity.cslogin.CSLoginActivity;
import io.dcloud.chongshi.model.RxJavaDataImp;

/** The app's first start from its launcher activity; also the README's start command, which prints the screen and saves a PNG. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStartTest extends AppTest {

    @Test
    public void firstStartShowsConsentThenGoesToLogin() throws Exception {
        String given = System.getProperty("chongshi.backend", "");
        if (!given.isEmpty()) RxJavaDataImp.BACKEND = given;
        MainActivity main = start(MainActivity.class, null);
        Dialog consent = dialog();
        assertTrue(consent.isShowing());
        String shown = texts(main.getWindow().getDecorView()) + texts(consent.getWindow().getDecorView());
        System.out.println("---- screen texts ----\n" + shown + "----------------------");
        // Saved before the text check, so the picture exists even when that check fails.
        save(main.getWindow().getDecorView(), consent.getWindow().getDecorView(), new File("target/app-start.png"));
        assertTrue(shown.contains("《用户协议》"));

        consent.findViewById(R.id.login_Dialog_consent_btn).performClick();
        assertEquals(1, prefs().getIntSP("yinsi"));
        // Runs the main looper's delayed tasks three seconds ahead, past MainActivity's 2 s wait.
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(3));
        waitFor(() -> main.isFinishing());
        assertEquals(CSLoginActivity.class.getName(), next(main).getComponent().getClassName());
    }

    private static void save(View screen, View dialog, File out) throws Exception {
        // At least 1 by 1, since a bitmap cannot have a zero side.
        Bitmap b = Bitmap.createBitmap(Math.max(1, screen.getWidth()), Math.max(1, screen.getHeight()), Bitmap.Config.ARGB_8888);
        Canvas c = new Canvas(b);
        screen.draw(c);
        // Draws the dialog centred over the screen: a 1080 wide screen and a 900 wide dialog give
        // a shift of 90.
        c.translate((screen.getWidth() - dialog.getWidth()) / 2f, (screen.getHeight() - dialog.getHeight()) / 2f);
        dialog.draw(c);
        out.getParentFile().mkdirs();
        try (FileOutputStream f = new FileOutputStream(out)) { b.compress(Bitmap.CompressFormat.PNG, 100, f); }
        System.out.println("saved " + out.getAbsolutePath());
    }
}
