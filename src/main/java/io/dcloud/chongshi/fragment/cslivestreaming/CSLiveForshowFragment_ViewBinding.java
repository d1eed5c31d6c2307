/*
 * Looks up the tab strip and the pager of a CSLiveForshowFragment in its inflated view and stores
 * them in its fields; unbind clears those fields, and it may run only once.
 */
package io.dcloud.chongshi.fragment.cslivestreaming;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;

import io.dcloud.chongshi.R;

public class CSLiveForshowFragment_ViewBinding implements Unbinder {
    private CSLiveForshowFragment target;

    public CSLiveForshowFragment_ViewBinding(CSLiveForshowFragment target, View source) {
        this.target = target;

        target.tab = Utils.findRequiredViewAsType(source, R.id.tab, "field 'tab'", TabLayout.class);
        target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPager.class);
    }

    @Override
    public void unbind() {
        CSLiveForshowFragment target = this.target;
        // A null target means unbind has already run, so a second call throws instead of passing
        // silently.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tab = null;
        target.viewpager = null;
    }
}
