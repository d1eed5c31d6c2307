package io.dcloud.chongshi.mine;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.hardware.Camera;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import org.junit.Test;
import org.robolectric.util.ReflectionHelpers;

import io.dcloud.chongshi.R;
import io.dcloud.chongshi.activity.zxing.activity.CaptureActivity;
import io.dcloud.chongshi.activity.zxing.activity.ScannerSureActivity;

/** QR login on a computer — scan through the camera, confirm, the backend marks the code confirmed; a used code stays used. */
public class ScanLoginTest extends MineTest {
    /** What the camera sees: a preview frame (NV21 at the camera's default 640x480) of the QR code the computer's login page shows. */
    static byte[] qr(String text) throws Exception {
        BitMatrix m = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 480, 480);
        byte[] frame = new byte[640 * 480 * 3 / 2];
        java.util.Arrays.fill(frame, (byte) 128);
        for (int x = 0; x < 640; x++) for (int y = 0; y < 480; y++) frame[y * 640 + x] = (byte) (x >= 80 && x < 560 && m.get(x - 80, y) ? 0 : 255);
        return frame;
    }

    /** The camera the scan screen opened hands a preview frame to its callback. */
    static void show(CaptureActivity scan, byte[] frame) {
        Camera camera = ReflectionHelpers.getField(scan, "camera");
        shadowOf(camera).invokePreviewCallback(frame);
    }

    @Test
    public void scanThenConfirm() throws Exception {
        loggedIn();
        grantPermissions();
        CaptureActivity scan = open(mine(), R.id.mine_scan);
        show(scan, qr("PC-LOGIN-7788"));
        waitFor(scan::isFinishing);
        assertEquals(PHONE + ":1", server.state.qr.get("PC-LOGIN-7788"));
        ScannerSureActivity sure = follow(scan);
        click(sure, R.id.scan_sure);
        waitFor(sure::isFinishing);
        assertEquals("登录成功", toast());
        assertEquals(PHONE + ":2", server.state.qr.get("PC-LOGIN-7788"));

        CaptureActivity again = open(mine(), R.id.mine_scan);
        show(again, qr("PC-LOGIN-7788"));
        waitFor(() -> "二维码已失效".equals(toast()));
        assertFalse(again.isFinishing());
        assertEquals(PHONE + ":2", server.state.qr.get("PC-LOGIN-7788"));
    }

    @Test
    public void rejectedCodeThenScanAgain() throws Exception {
        loggedIn();
        grantPermissions();
        server.state.qr.put("PC-LOGIN-USED", PHONE + ":2");
        CaptureActivity scan = open(mine(), R.id.mine_scan);
        show(scan, qr("PC-LOGIN-USED"));
        waitFor(() -> "二维码已失效".equals(toast()));
        show(scan, qr("PC-LOGIN-9900"));
        waitFor(scan::isFinishing);
        assertEquals(PHONE + ":1", server.state.qr.get("PC-LOGIN-9900"));
    }
}
