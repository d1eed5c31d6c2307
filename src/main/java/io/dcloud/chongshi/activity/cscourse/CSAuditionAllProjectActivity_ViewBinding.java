/*
 * Connects the annotated fields of CSAuditionAllProjectActivity to views found by id under a root
 * view, and routes clicks on im_back, net_lin and submit to its onViewClicked. Lookups use
 * ButterKnife's required-view helpers, which throw when an id is missing or has the wrong type, so
 * the layout must contain every bound id. unbind reverses this work once: it nulls every field,
 * removes the three listeners, and throws if called a second time.
 */
package io.dcloud.chongshi.activity.cscourse;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import io.dcloud.chongshi.R;

public class CSAuditionAllProjectActivity_ViewBinding implements Unbinder {
  private CSAuditionAllProjectActivity target;

  /**
   * The three clickable views are kept here so unbind can detach their listeners after it clears
   * the activity's fields.
   */
  private View imBackView;

  private View netLinView;

  private View submitView;

  public CSAuditionAllProjectActivity_ViewBinding(CSAuditionAllProjectActivity target) {
    // Binding to the window's decor view searches the activity's whole content.
    this(target, target.getWindow().getDecorView());
  }

  public CSAuditionAllProjectActivity_ViewBinding(final CSAuditionAllProjectActivity target,
      View source) {
    this.target = target;

    View view;
    // Clickable views are found as a plain View and then cast, so the same object both fills the
    // field and receives the listener.
    view = Utils.findRequiredView(source, R.id.im_back, "field 'imBack' and method 'onViewClicked'");
    target.imBack = Utils.castView(view, R.id.im_back, "field 'imBack'", RelativeLayout.class);
    imBackView = view;
    // The debouncing listener ignores a click that comes too soon after one it has just passed on,
    // and forwards the view to onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views with no click handler are looked up and cast in one step.
    target.index = Utils.findRequiredViewAsType(source, R.id.index, "field 'index'", TextView.class);
    target.toolbarTitles = Utils.findRequiredViewAsType(source, R.id.toolbar_titles, "field 'toolbarTitles'", TextView.class);
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    target.toolbarRightTest = Utils.findRequiredViewAsType(source, R.id.toolbar_right_test, "field 'toolbarRightTest'", TextView.class);
    target.dong = Utils.findRequiredViewAsType(source, R.id.dong, "field 'dong'", ImageView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.imgNet = Utils.findRequiredViewAsType(source, R.id.img_net, "field 'imgNet'", ImageView.class);
    target.textOne = Utils.findRequiredViewAsType(source, R.id.text_one, "field 'textOne'", TextView.class);
    target.textTwo = Utils.findRequiredViewAsType(source, R.id.text_two, "field 'textTwo'", TextView.class);
    target.retry = Utils.findRequiredViewAsType(source, R.id.retry, "field 'retry'", TextView.class);
    view = Utils.findRequiredView(source, R.id.net_lin, "field 'netLin' and method 'onViewClicked'");
    target.netLin = Utils.castView(view, R.id.net_lin, "field 'netLin'", LinearLayout.class);
    netLinView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.submit, "field 'submit' and method 'onViewClicked'");
    target.submit = Utils.castView(view, R.id.submit, "field 'submit'", TextView.class);
    submitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.scroll = Utils.findRequiredViewAsType(source, R.id.scroll, "field 'scroll'", ScrollView.class);
    target.ll = Utils.findRequiredViewAsType(source, R.id.ll, "field 'll'", RelativeLayout.class);
    target.rl = Utils.findRequiredViewAsType(source, R.id.rl, "field 'rl'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    // The target is read into a local and the field is cleared first, so a second unbind finds
    // null and throws instead of clearing twice.
    CSAuditionAllProjectActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The null checks in the activity's onScuess and onFaile detect these cleared fields.
    target.imBack = null;
    target.index = null;
    target.toolbarTitles = null;
    target.toolbarTitle = null;
    target.toolbarRightTest = null;
    target.dong = null;
    target.recyclerView = null;
    target.imgNet = null;
    target.textOne = null;
    target.textTwo = null;
    target.retry = null;
    target.netLin = null;
    target.submit = null;
    target.scroll = null;
    target.ll = null;
    target.rl = null;

    // The listeners are removed because each anonymous listener refers to the activity through
    // target.
    imBackView.setOnClickListener(null);
    imBackView = null;
    netLinView.setOnClickListener(null);
    netLinView = null;
    submitView.setOnClickListener(null);
    submitView = null;
  }
}
