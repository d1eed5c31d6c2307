/*
 * Edits the profile from the mine tab header. The avatar is cropped and compressed before upload,
 * the nickname is cut to fifteen characters, and the email is checked for format. The password is
 * changed with an SMS code and then tested by logging in. returnTo hands each edit screen's result
 * back to the info screen, which is how the info screen learns the new values.
 */
package io.dcloud.chongshi.mine;

import static org.junit.Assert.*;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.util.Random;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import io.dcloud.chongshi.R;
import io.dcloud.chongshi.activity.csmy.CSUpdateInfoActivity;
import io.dcloud.chongshi.activity.csmy.CSUpdateNickActivity;
import io.dcloud.chongshi.activity.csmy.CSUpdatePwsActivity;
import io.dcloud.chongshi.activity.home.CSHomeActivity;
import stubs.backend.State;

/** Editing the profile and changing the password with an SMS code. */
public class ProfileTest extends MineTest {
    /** An 800x600 photo of noise, so that it compresses poorly. */
    static File photo() throws Exception {
        // 800x600 in ARGB_8888; the fixed seed 1 makes the noise the same on every run.
        Bitmap b = Bitmap.createBitmap(800, 600, Bitmap.Config.ARGB_8888);
        Random r = new Random(1);
        // OR with 0xFF000000 sets full alpha, so every pixel is opaque while its colour bits stay
        // random.
        for (int x = 0; x < 800; x++) for (int y = 0; y < 600; y++) b.setPixel(x, y, 0xFF000000 | r.nextInt());
        File f = new File(RuntimeEnvironment.getApplication().getCacheDir(), "photo.png");
        // PNG at quality 100 is lossless, so the file keeps all the noise.
        try (FileOutputStream o = new FileOutputStream(f)) { b.compress(Bitmap.CompressFormat.PNG, 100, o); }
        return f;
    }

    /**
     * Native graphics mode gives real pixel storage and real PNG encoding and decoding, which the
     * size checks on the uploaded avatar depend on.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void avatarNicknameAndEmail() throws Exception {
        loggedIn();
        grantPermissions();
        State.User u = server.state.users.get(0);
        CSUpdateInfoActivity info = open(mine(), R.id.mine_head);
        pick(info, info.findViewById(R.id.img_head), photo());
        waitFor(() -> "修改成功".equals(toast()));
        // u.file holds a path; its last segment is the key under which server.state.files keeps
        // the uploaded bytes.
        byte[] sent = server.state.files.get(u.file.substring(u.file.lastIndexOf('/') + 1));
        File[] compressed = new File(info.getExternalFilesDir(""), "Luban/image").listFiles();
        // The bytes sent equal the file under Luban/image, so the upload was the compressed copy
        // and not the original photo.
        assertArrayEquals(Files.readAllBytes(compressed[0].toPath()), sent);
        Bitmap avatar = BitmapFactory.decodeByteArray(sent, 0, sent.length);
        assertEquals(600, avatar.getWidth()); // the centred square
        assertEquals(600, avatar.getHeight());
        assertEquals("", u.name); // not the masked phone shown as the nickname
        assertEquals("", u.email); // not the placeholder

        CSUpdateNickActivity nick = open(info, R.id.re_nick);
        // Sixteen characters are typed, and the saved name keeps the first fifteen.
        type(nick, R.id.name, "一二三四五六七八九十一二三四五六");
        click(nick, R.id.toolbar_right_test);
        waitFor(nick::isFinishing);
        assertEquals("一二三四五六七八九十一二三四五", u.name);
        // Saving the nickname leaves the email as it was.
        assertEquals("", u.email);
        returnTo(info, nick);

        CSUpdateNickActivity mail = open(info, R.id.re_email);
        type(mail, R.id.name, "a.example.com");
        click(mail, R.id.toolbar_right_test);
        // An address with no @ is refused on the screen, before anything is saved.
        assertEquals("邮箱格式不正确", toast());
        type(mail, R.id.name, "a@example.com");
        click(mail, R.id.toolbar_right_test);
        waitFor(mail::isFinishing);
        assertEquals("a@example.com", u.email);
        returnTo(info, mail);
        assertEquals("a@example.com", text(info, R.id.email));
        // A reopened nickname screen is prefilled with the saved fifteen-character name.
        assertEquals("一二三四五六七八九十一二三四五", text(open(info, R.id.re_nick), R.id.name));
    }

    @Test
    public void changePasswordWithSmsCode() {
        loggedIn();
        CSUpdatePwsActivity pws = open(open(mine(), R.id.mine_head), R.id.update_pws_re);
        click(pws, R.id.get_verf);
        // The stub backend records the code it sent under the phone number, so the test can type
        // that code.
        waitFor(() -> server.state.codes.containsKey(PHONE));
        type(pws, R.id.ed_verf, server.state.codes.get(PHONE));
        type(pws, R.id.new_pws, "abc123");
        type(pws, R.id.sure_new_pws, "abc124");
        click(pws, R.id.submit);
        // The mismatched confirmation is caught on the screen.
        assertEquals("两次输入的密码不一致", toast());
        type(pws, R.id.sure_new_pws, "abc123");
        click(pws, R.id.submit);
        waitFor(() -> dialog() != null && dialog().isShowing());
        click(dialog().findViewById(R.id.yes_btn));
        // Clicking yes_btn in the success dialog finishes the screen at once, so no wait is
        // needed.
        assertTrue(pws.isFinishing());

        login(PHONE, PASSWORD);
        // The old password is now refused, while the new one leads to home.
        assertEquals("账号或密码错误", toast());
        assertEquals(CSHomeActivity.class.getName(), next(login(PHONE, "abc123")).getComponent().getClassName());
    }
}
