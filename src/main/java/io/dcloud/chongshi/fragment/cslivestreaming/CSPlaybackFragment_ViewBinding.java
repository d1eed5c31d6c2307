/*
 * Binds the tab header and container of the two-tab playback fragment and routes taps on both tabs
 * to its onViewClicked. The two tab views are kept so that unbind can detach their listeners after
 * nulling the fragment's fields, and a second unbind throws.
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

public class CSPlaybackFragment_ViewBinding implements Unbinder {

  private CSPlaybackFragment target;

  private View zhaoshengView;
  private View xiaozuView;

  public CSPlaybackFragment_ViewBinding(final CSPlaybackFragment target, View source) {
    this.target = target;

    View view;
    // Each tab is found untyped, cast into its field and then given a debounced listener; a
    // missing id or a wrong view type throws during binding.
    view = Utils.findRequiredView(source, R.id.tv_zhaosheng, "field 'tvZhaosheng' and method 'onViewClicked'");
    target.tvZhaosheng = Utils.castView(view, R.id.tv_zhaosheng, "field 'tvZhaosheng'", TextView.class);
    zhaoshengView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_xiaozu, "field 'tvXiaozu' and method 'onViewClicked'");
    target.tvXiaozu = Utils.castView(view, R.id.tv_xiaozu, "field 'tvXiaozu'", TextView.class);
    xiaozuView = view;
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
    CSPlaybackFragment target = this.target;
    // target is nulled right after this check, so a repeated unbind fails here instead of touching
    // released views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvZhaosheng = null;
    target.tvXiaozu = null;
    target.reTab = null;
    target.rankMain = null;

    // Clearing the listeners drops the tab views' references to the fragment.
    zhaoshengView.setOnClickListener(null);
    zhaoshengView = null;
    xiaozuView.setOnClickListener(null);
    xiaozuView = null;
  }
}
