/*
 * Covers the order screen: the unpaid list, a payment attempt that never completes, the paid list,
 * and a paid order's signed agreements, which open as a PDF and download into the app's own files
 * folder. list finds a tab's CSOrderFragment through the fragment manager and waits for its rows.
 * paidList reopens the screen from home and switches to the paid tab. The agreement test runs with
 * DownloadingWebView, so a URL that answers with a file reaches the download listener.
 */
package io.dcloud.chongshi.mine;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.pm.PackageManager;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

import io.dcloud.chongshi.R;
import io.dcloud.chongshi.activity.csmy.CSOrderActivity;
import io.dcloud.chongshi.activity.jiangyi.ShowPdfActivity;
import io.dcloud.chongshi.activity.home.CSHomeActivity;
import io.dcloud.chongshi.adapter.csmine.CSPayActivity;
import io.dcloud.chongshi.fragment.csmy.CSOrderFragment;
import stubs.backend.State;

/** Orders and payment, which stays unpaid, and an order's signed agreements. */
public class OrderTest extends MineTest {
    /** The order list of page n (0 待付款, 1 已付款) once it has rows. */
    static RecyclerView list(CSOrderActivity orders, int n) {
        // Only CSOrderFragment instances are kept, so n counts order tabs and is not thrown off by
        // any other fragments the activity holds.
        List<Fragment> pages = orders.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof CSOrderFragment).collect(Collectors.toList());
        RecyclerView r = pages.get(n).getView().findViewById(R.id.data_question_bank);
        // Both the adapter and the children are waited for, because the list gets its adapter and
        // its data asynchronously.
        waitFor(() -> r.getAdapter() != null && r.getChildCount() > 0);
        return r;
    }

    /** The paid tab of a freshly opened order screen. */
    static RecyclerView paidList(CSHomeActivity home) {
        CSOrderActivity orders = open(home, R.id.mine_order);
        // Clicking lin_pay selects the paid tab, so its fragment exists before list looks for
        // index 1.
        click(orders, R.id.lin_pay);
        return list(orders, 1);
    }

    @Test
    public void payAsksBackendAndStaysUnpaid() {
        loggedIn();
        CSHomeActivity home = mine();
        CSOrderActivity orders = open(home, R.id.mine_order);
        RecyclerView unpaid = list(orders, 0);
        // The adapter count is used, because only the rows laid out on screen are children.
        assertEquals(2, unpaid.getAdapter().getItemCount());
        assertTrue(texts(unpaid).contains("￥3980.00"));
        click(unpaid.getChildAt(0).findViewById(R.id.submit));
        CSPayActivity pay = follow(orders);
        // The pay screen shows the amount as a double, 3980.0, while the list formats it as
        // ￥3980.00.
        assertEquals("3980.0", text(pay, R.id.money));
        assertEquals(R.mipmap.select, shadowOf(view(pay, R.id.ch_zhifu).getBackground()).getCreatedFromResId()); // WeChat, as the code starts
        assertEquals(R.drawable.moren, shadowOf(view(pay, R.id.zhifubao).getBackground()).getCreatedFromResId());
        click(pay, R.id.submit);
        // With WeChat selected and no WeChat app installed, submit stops at this toast.
        waitFor(() -> "您还未安装微信，无法进行支付。".equals(toast()));
        click(pay, R.id.zhifubao);
        click(pay, R.id.submit);
        waitFor(() -> "1".equals(prefs().getSP("refsh"))); // the backend's order string went to Alipay
        // Lets any pending callbacks run, so the checks that follow see where the payment attempt
        // ends up.
        settle();
        // No payment result ever comes back, so the pay screen stays open and the backend order
        // stays unpaid.
        assertFalse(pay.isFinishing());
        assertNotEquals("支付成功", toast());
        assertFalse(server.state.orders.get(0).paid);

        paid();
        RecyclerView done = paidList(home);
        // With one order now paid, the paid tab lists exactly that one.
        assertEquals(1, done.getAdapter().getItemCount());
        assertTrue(texts(done).contains("已支付:"));
        // Paid rows hide the pay button.
        assertEquals(View.GONE, done.getChildAt(0).findViewById(R.id.submit).getVisibility());
    }

    @Test
    @Config(shadows = DownloadingWebView.class)
    public void signedAgreementOpensAndDownloads() throws Exception {
        loggedIn();
        grantPermissions();
        paid();
        State.Order o = server.state.orders.get(0);
        o.signed = true; // signed earlier through the e-sign pages
        o.contract = "CT1";
        RecyclerView done = paidList(mine());
        CSOrderActivity orders = (CSOrderActivity) done.getContext();
        click(done.getChildAt(0).findViewById(R.id.see_agree));
        // The agreements open in a dialog that loads its list after it shows.
        waitFor(() -> dialog() != null && dialog().isShowing());
        RecyclerView agreements = dialog().findViewById(R.id.look_order_content_Recycler);
        waitFor(() -> agreements.getChildCount() == 1);
        assertEquals("1. 【示例学院班型协议】", ((android.widget.TextView) agreements.getChildAt(0).findViewById(R.id.text)).getText().toString());
        click(agreements.getChildAt(0));
        android.content.Intent show = next(orders);
        assertEquals(ShowPdfActivity.class.getName(), show.getComponent().getClassName());
        // The viewer URL ends with the contract number that was set on the order.
        assertTrue(show.getStringExtra("url").endsWith("/fdd/pdf/CT1.pdf"));
        click(agreements.getChildAt(0).findViewById(R.id.down_xie));
        waitFor(() -> "下载成功".equals(toast()));
        // The download goes under getExternalFilesDir, to download/app/ followed by the contract
        // name and .pdf.
        java.io.File f = new java.io.File(orders.getExternalFilesDir(""), "download/app/CT1.pdf");
        // The file begins with the PDF header, so real file bytes came down and not an HTML page.
        assertTrue(new String(java.nio.file.Files.readAllBytes(f.toPath())).startsWith("%PDF"));

        // A user who refuses the permissions still gets the file, as the app's own folder needs none.
        assertTrue(f.delete());
        // With one permission denied, the next download makes the screen request permissions.
        shadowOf(orders.getApplication()).denyPermissions(Manifest.permission.READ_PHONE_STATE);
        click(agreements.getChildAt(0).findViewById(R.id.down_xie));
        waitFor(() -> shadowOf(orders).getLastRequestedPermission() != null);
        ShadowActivity.PermissionsRequest ask = shadowOf(orders).getLastRequestedPermission();
        // Each requested permission is answered as denied, one result entry per requested
        // permission.
        int[] refused = new int[ask.requestedPermissions.length];
        Arrays.fill(refused, PackageManager.PERMISSION_DENIED);
        orders.onRequestPermissionsResult(ask.requestCode, ask.requestedPermissions, refused);
        // The file still appears after the refusal.
        waitFor(f::exists);
    }
}
