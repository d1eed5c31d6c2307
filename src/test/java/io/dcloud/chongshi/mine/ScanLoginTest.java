package io.dcloud.chongshi.mine;

import static org.junit.Assert.*;

import android.graphics.Bitmap;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import org.junit.Test;

import io.dcloud.chongshi.R;
import io.dcloud.chongshi.activity.zxing.activity.CaptureActivity;
import io.dcloud.chongshi.activity.zxing.activity.ScannerSureActivity;

/** Job 52: QR login on a computer — scan (camera stand-in frame), confirm, the backend marks the code confirmed. */
public class ScanLoginTest extends MineTest {
    /** What the camera sees: the QR code the computer's login page shows. */
    static Bitmap qr(String text) throws Exception {
        BitMatrix m = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 200, 200);
        Bitmap b = Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888);
        for (int x = 0; x < 200; x++) for (int y = 0; y < 200; y++) b.setPixel(x, y, m.get(x, y) ? 0xFF000000 : 0xFFFFFFFF);
        return b;
    }

    @Test
    public void scanThenConfirm() throws Exception {
        loggedIn();
        CaptureActivity.frame = qr("PC-LOGIN-7788");
        CaptureActivity scan = open(mine(), R.id.mine_scan);
        waitFor(scan::isFinishing);
        assertEquals(PHONE + ":1", server.state.qr.get("PC-LOGIN-7788"));
        ScannerSureActivity sure = follow(scan);
        click(sure, R.id.scan_sure);
        waitFor(sure::isFinishing);
        assertEquals("登录成功", toast());
        assertEquals(PHONE + ":2", server.state.qr.get("PC-LOGIN-7788"));
    }
}
