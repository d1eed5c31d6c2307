/*
 * Drives the address screens from the mine tab against the stub backend, checking server.state
 * after each step. The flow starts from an empty list, then fills the add form, goes through the
 * region picker and a rejected phone number, edits the saved address, and finally deletes it.
 * editFirst reopens the list from home each time, so each step sees rows loaded again after the
 * previous save.
 */
package io.dcloud.chongshi.mine;

import static org.junit.Assert.*;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Switch;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;

import io.dcloud.chongshi.R;
import io.dcloud.chongshi.activity.csmy.CSEditAddressActivity;
import io.dcloud.chongshi.activity.csmy.CSMyAddressActivity;
import io.dcloud.chongshi.activity.home.CSHomeActivity;
import stubs.backend.State;

/** Addresses — list, add with its checks and the region picker, edit, delete with confirmation. */
public class AddressTest extends MineTest {
    /** The first address row's edit link on a freshly opened address screen. */
    static CSEditAddressActivity editFirst(CSHomeActivity home) {
        // Opening a new list from home, rather than reusing an earlier one, makes its rows come
        // from a fresh load.
        CSMyAddressActivity list = open(home, R.id.mine_address);
        RecyclerView rows = view(list, R.id.recy_address);
        // Rows are bound after an asynchronous load, and getChildAt(0) is null until then.
        waitFor(() -> rows.getChildCount() > 0);
        click(rows.getChildAt(0).findViewById(R.id.bianji));
        return follow(list);
    }

    @Test
    public void addEditDelete() {
        loggedIn();
        State.User u = server.state.users.get(0);
        CSHomeActivity home = mine();
        CSMyAddressActivity list = open(home, R.id.mine_address);
        // A new logged-in user has no addresses, so the empty-state view is shown.
        assertEquals(View.VISIBLE, view(list, R.id.no_address_re).getVisibility());
        CSEditAddressActivity add = open(list, R.id.submit);
        type(add, R.id.ed_name, "张三ab");
        // The name field keeps only the Chinese characters of what was typed, so "张三ab" reads back
        // as "张三".
        assertEquals("张三", text(add, R.id.ed_name));
        // Ten digits, one short of a mobile number, so the first commit below is refused.
        type(add, R.id.ed_phone, "1381234567");
        type(add, R.id.ed_detail_address, "长安街1号");
        // Commit stays disabled until a region is chosen, even with name, phone and detail filled
        // in.
        assertFalse(view(add, R.id.commit).isEnabled());
        click(((ViewGroup) view(add, R.id.tv_choose_loca)).getChildAt(0));
        // The picker dialog builds its content after it opens, so the test waits for its 确定 button
        // to exist before clicking.
        waitFor(() -> dialog() != null && dialog().isShowing() && byText(dialog().getWindow().getDecorView(), "确定") != null);
        click(byText(dialog().getWindow().getDecorView(), "确定"));
        assertNotNull(byText(view(add, R.id.tv_choose_loca), "北京市北京市东城区"));
        ((Switch) view(add, R.id.switch_address)).setChecked(true);
        click(add, R.id.commit);
        assertEquals("手机号格式不正确", toast());
        type(add, R.id.ed_phone, "13812345678");
        click(add, R.id.commit);
        waitFor(add::isFinishing);
        State.Address a = u.addrs.get(0);
        // One string compares every field at once; is_default reads 1 because the switch was
        // turned on before commit.
        assertEquals("张三 13812345678 北京市北京市东城区长安街1号 1", a.name + " " + a.phone + " " + a.pro_name + a.city_name + a.area_name + a.detail + " " + a.is_default);

        CSEditAddressActivity edit = editFirst(home);
        assertEquals("长安街1号", text(edit, R.id.ed_detail_address));
        type(edit, R.id.ed_detail_address, "长安街2号");
        click(edit, R.id.commit);
        waitFor(edit::isFinishing);
        // The edit overwrites the record at index 0 instead of adding a second one.
        assertEquals("长安街2号", u.addrs.get(0).detail);

        CSEditAddressActivity del = editFirst(home);
        click(del, R.id.toolbar_right_test);
        assertEquals("确定要删除该收货地址吗?", ((android.widget.TextView) dialog().findViewById(R.id.title)).getText().toString());
        // In this dialog no_btn is the one that confirms the delete, as the empty list that
        // follows shows.
        click(dialog().findViewById(R.id.no_btn));
        waitFor(del::isFinishing);
        assertTrue(u.addrs.isEmpty());
    }
}
