/*
 * Binds the two toggle labels, the tab row and the content frame of a CSLiveOpenClassFragment, and
 * routes clicks on both labels to its onViewClicked. The label views are also kept in fields of
 * their own, so unbind can detach their listeners after it clears the fragment's fields.
 */
package io.dcloud.chongshi.fragment.cslivestreaming;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import io.dcloud.chongshi.R;

public class CSLiveOpenClassFragment_ViewBinding implements Unbinder {
    private CSLiveOpenClassFragment target;

    private View viewZhaosheng;
    private View viewXiaozu;

    public CSLiveOpenClassFragment_ViewBinding(final CSLiveOpenClassFragment target, View source) {
        this.target = target;

        View view;
        // The error text names both the field and the method, so a missing tv_zhaosheng id reports
        // every binding that depends on it.
        view = Utils.findRequiredView(source, R.id.tv_zhaosheng, "field 'tv_zhaosheng' and method 'onViewClicked'");
        target.tv_zhaosheng = Utils.castView(view, R.id.tv_zhaosheng, "field 'tv_zhaosheng'", TextView.class);
        viewZhaosheng = view;
        // DebouncingOnClickListener ignores clicks that arrive before the main thread re-enables
        // it after the previous one, so a fast double tap switches the child fragment only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_xiaozu, "field 'tv_xiaozu' and method 'onViewClicked'");
        target.tv_xiaozu = Utils.castView(view, R.id.tv_xiaozu, "field 'tv_xiaozu'", TextView.class);
        viewXiaozu = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.reTab = Utils.findRequiredViewAsType(source, R.id.re_tab, "field 'reTab'", RelativeLayout.class);
        target.rankMain = Utils.findRequiredViewAsType(source, R.id.rank_main, "field 'rankMain'", FrameLayout.class);
    }

    @Override
    public void unbind() {
        CSLiveOpenClassFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tv_zhaosheng = null;
        target.tv_xiaozu = null;
        target.reTab = null;
        target.rankMain = null;

        // Removing the listeners releases the anonymous classes that capture target, so the views
        // no longer keep the fragment reachable.
        viewZhaosheng.setOnClickListener(null);
        viewZhaosheng = null;
        viewXiaozu.setOnClickListener(null);
        viewXiaozu = null;
    }
}
