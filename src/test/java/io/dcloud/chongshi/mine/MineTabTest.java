/*
 * Checks the mine tab header after login: it shows the nickname set in server.state and the phone
 * number with its middle four digits masked.
 */
package io.dcloud.chongshi.mine;

import static org.junit.Assert.*;

import org.junit.Test;

import io.dcloud.chongshi.R;
import io.dcloud.chongshi.activity.home.CSHomeActivity;

/** The mine tab (home tab 3) shows the profile header. */
public class MineTabTest extends MineTest {
    @Test
    public void header() {
        loggedIn();
        server.state.users.get(0).name = "小明";
        CSHomeActivity home = mine();
        assertEquals("小明", text(home, R.id.mine_name));
        assertEquals("138****0000", text(home, R.id.mine_phone));
    }
}
