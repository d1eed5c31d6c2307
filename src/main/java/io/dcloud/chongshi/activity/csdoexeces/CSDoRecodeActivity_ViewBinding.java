/*
 * Binds the views of CSDoRecodeActivity's layout to the activity's fields and sends clicks on
 * eleven of them to the activity's single onViewClicked handler, using ButterKnife's Utils
 * lookups. The constructor must run once the layout is in place, because every lookup is required
 * and fails when an id is absent or its view has another type. Clickable views are also kept in
 * private fields so that unbind can detach their listeners. unbind then clears both the activity's
 * fields and these references, and can be called only once per binding.
 */
package io.dcloud.chongshi.activity.csdoexeces;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.androidkun.PullToRefreshRecyclerView;

import io.dcloud.chongshi.R;

public class CSDoRecodeActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are filled. unbind sets it to null, which is how a second unbind
   * call is detected.
   */
  private CSDoRecodeActivity target;

  /**
   * This field and the ten below each hold one view that got a click listener, kept only so unbind
   * can remove that listener; this one holds im_back.
   */
  private View view7f0902f1;

  private View view7f090090;

  private View view7f0907dc;

  private View view7f0903ab;

  private View view7f09047b;

  private View view7f0901de;

  private View view7f09038c;

  private View view7f09039f;

  private View view7f090395;

  private View view7f090635;

  private View view7f09058a;

  /**
   * Searches the activity's whole window from its decor view, so it must be called after the
   * content view is set, or the required lookups throw.
   */
  @UiThread
  public CSDoRecodeActivity_ViewBinding(CSDoRecodeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Binds fields in declaration order. target is final because each anonymous listener captures it
   * and calls onViewClicked with the tapped view, so the activity can switch on the view's id. A
   * missing or mistyped view stops binding with an exception at that point, and the fields after
   * it stay unset.
   */
  @UiThread
  public CSDoRecodeActivity_ViewBinding(final CSDoRecodeActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView returns a plain View so it can be both cast into the field and stored for
    // unbind; the string names the field and method in the error message if the id is missing.
    view = Utils.findRequiredView(source, R.id.im_back, "field 'imBack' and method 'onViewClicked'");
    target.imBack = Utils.castView(view, R.id.im_back, "field 'imBack'", RelativeLayout.class);
    view7f0902f1 = view;
    // DebouncingOnClickListener drops taps that arrive before it re-enables itself on the main
    // thread, so a quick double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views bound without a method, like this title, are only looked up and type-checked, with no
    // listener to remove later.
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.all, "field 'all' and method 'onViewClicked'");
    target.all = Utils.castView(view, R.id.all, "field 'all'", TextView.class);
    view7f090090 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.zhangjie, "field 'zhangjie' and method 'onViewClicked'");
    target.zhangjie = Utils.castView(view, R.id.zhangjie, "field 'zhangjie'", TextView.class);
    view7f0907dc = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.linian, "field 'linian' and method 'onViewClicked'");
    target.linian = Utils.castView(view, R.id.linian, "field 'linian'", TextView.class);
    view7f0903ab = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.moni, "field 'moni' and method 'onViewClicked'");
    target.moni = Utils.castView(view, R.id.moni, "field 'moni'", TextView.class);
    view7f09047b = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The day, week and month labels and their companion views get no listener here; the day, week
    // and month clicks this binding handles are those on lin_day, lin_week and lin_month below.
    target.day = Utils.findRequiredViewAsType(source, R.id.day, "field 'day'", TextView.class);
    // dayView is bound as a plain View, so findRequiredView is used without a type check.
    target.dayView = Utils.findRequiredView(source, R.id.day_view, "field 'dayView'");
    target.week = Utils.findRequiredViewAsType(source, R.id.week, "field 'week'", TextView.class);
    target.weekView = Utils.findRequiredView(source, R.id.week_view, "field 'weekView'");
    target.month = Utils.findRequiredViewAsType(source, R.id.month, "field 'month'", TextView.class);
    target.monthView = Utils.findRequiredView(source, R.id.month_view, "field 'monthView'");
    view = Utils.findRequiredView(source, R.id.dates, "field 'dates' and method 'onViewClicked'");
    target.dates = Utils.castView(view, R.id.dates, "field 'dates'", LinearLayout.class);
    view7f0901de = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.text = Utils.findRequiredViewAsType(source, R.id.text, "field 'text'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.request = Utils.findRequiredViewAsType(source, R.id.request, "field 'request'", Button.class);
    // recyZhen is a PullToRefreshRecyclerView from a separate library, bound and type-checked the
    // same way as the plain RecyclerView above.
    target.recyZhen = Utils.findRequiredViewAsType(source, R.id.recy_zhen, "field 'recyZhen'", PullToRefreshRecyclerView.class);
    view = Utils.findRequiredView(source, R.id.lin_day, "field 'linDay' and method 'onViewClicked'");
    target.linDay = Utils.castView(view, R.id.lin_day, "field 'linDay'", LinearLayout.class);
    view7f09038c = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lin_week, "field 'linWeek' and method 'onViewClicked'");
    target.linWeek = Utils.castView(view, R.id.lin_week, "field 'linWeek'", LinearLayout.class);
    view7f09039f = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lin_month, "field 'linMonth' and method 'onViewClicked'");
    target.linMonth = Utils.castView(view, R.id.lin_month, "field 'linMonth'", LinearLayout.class);
    view7f090395 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.textTi = Utils.findRequiredViewAsType(source, R.id.text_ti, "field 'textTi'", TextView.class);
    target.linJi = Utils.findRequiredViewAsType(source, R.id.lin_ji, "field 'linJi'", LinearLayout.class);
    target.img = Utils.findRequiredViewAsType(source, R.id.img, "field 'img'", ImageView.class);
    target.shoucang = Utils.findRequiredViewAsType(source, R.id.shoucang, "field 'shoucang'", TextView.class);
    view = Utils.findRequiredView(source, R.id.start, "field 'start' and method 'onViewClicked'");
    target.start = Utils.castView(view, R.id.start, "field 'start'", TextView.class);
    view7f090635 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.linKong = Utils.findRequiredViewAsType(source, R.id.lin_kong, "field 'linKong'", LinearLayout.class);
    target.linDo = Utils.findRequiredViewAsType(source, R.id.lin_do, "field 'linDo'", RelativeLayout.class);
    target.scroll = Utils.findRequiredViewAsType(source, R.id.scroll, "field 'scroll'", NestedScrollView.class);
    target.imgNet = Utils.findRequiredViewAsType(source, R.id.img_net, "field 'imgNet'", ImageView.class);
    target.textOne = Utils.findRequiredViewAsType(source, R.id.text_one, "field 'textOne'", TextView.class);
    target.textTwo = Utils.findRequiredViewAsType(source, R.id.text_two, "field 'textTwo'", TextView.class);
    view = Utils.findRequiredView(source, R.id.retry, "field 'retry' and method 'onViewClicked'");
    target.retry = Utils.castView(view, R.id.retry, "field 'retry'", TextView.class);
    view7f09058a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.netLin = Utils.findRequiredViewAsType(source, R.id.net_lin, "field 'netLin'", LinearLayout.class);
    target.linRecode = Utils.findRequiredViewAsType(source, R.id.lin_recode, "field 'linRecode'", LinearLayout.class);
  }

  /**
   * Reads target into a local and nulls the field before anything else, so a second call throws
   * IllegalStateException instead of clearing again.
   */
  @Override
  @CallSuper
  public void unbind() {
    CSDoRecodeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every bound field drops the activity's references to its views; any read of these
    // fields after unbind returns null.
    target.imBack = null;
    target.toolbarTitle = null;
    target.all = null;
    target.zhangjie = null;
    target.linian = null;
    target.moni = null;
    target.day = null;
    target.dayView = null;
    target.week = null;
    target.weekView = null;
    target.month = null;
    target.monthView = null;
    target.dates = null;
    target.text = null;
    target.recyclerView = null;
    target.request = null;
    target.recyZhen = null;
    target.linDay = null;
    target.linWeek = null;
    target.linMonth = null;
    target.textTi = null;
    target.linJi = null;
    target.img = null;
    target.shoucang = null;
    target.start = null;
    target.linKong = null;
    target.linDo = null;
    target.scroll = null;
    target.imgNet = null;
    target.textOne = null;
    target.textTwo = null;
    target.retry = null;
    target.netLin = null;
    target.linRecode = null;

    // Each stored listener is removed because the anonymous listeners hold the activity. A view
    // that outlives the binding would otherwise keep the activity reachable and still forward taps
    // to it.
    view7f0902f1.setOnClickListener(null);
    view7f0902f1 = null;
    view7f090090.setOnClickListener(null);
    view7f090090 = null;
    view7f0907dc.setOnClickListener(null);
    view7f0907dc = null;
    view7f0903ab.setOnClickListener(null);
    view7f0903ab = null;
    view7f09047b.setOnClickListener(null);
    view7f09047b = null;
    view7f0901de.setOnClickListener(null);
    view7f0901de = null;
    view7f09038c.setOnClickListener(null);
    view7f09038c = null;
    view7f09039f.setOnClickListener(null);
    view7f09039f = null;
    view7f090395.setOnClickListener(null);
    view7f090395 = null;
    view7f090635.setOnClickListener(null);
    view7f090635 = null;
    view7f09058a.setOnClickListener(null);
    view7f09058a = null;
  }
}
