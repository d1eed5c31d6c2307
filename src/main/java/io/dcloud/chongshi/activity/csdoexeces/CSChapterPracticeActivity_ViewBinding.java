/*
 * Butter Knife binder for CSChapterPracticeActivity. The constructor looks up the activity's bound
 * views under the source root, stores them in its fields, and routes clicks on the back, submit
 * and retry views to the single onViewClicked(View) method. unbind clears those fields and
 * listeners.
 */
package io.dcloud.chongshi.activity.csdoexeces;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import io.dcloud.chongshi.R;

public class CSChapterPracticeActivity_ViewBinding implements Unbinder {
  private CSChapterPracticeActivity target;

  /**
   * Each clickable view is held in its own field so unbind can remove exactly the listeners set
   * here.
   */
  private View imBackView;

  private View submitView;

  private View retryView;

  public CSChapterPracticeActivity_ViewBinding(CSChapterPracticeActivity target) {
    // With no root given, the window's decor view is searched, so the activity's layout must
    // already be set.
    this(target, target.getWindow().getDecorView());
  }

  public CSChapterPracticeActivity_ViewBinding(final CSChapterPracticeActivity target,
      View source) {
    this.target = target;

    View view;
    // Requires a view with id im_back: findRequiredView throws, naming the field and method, when
    // it is absent, and castView throws if it is not a RelativeLayout.
    view = Utils.findRequiredView(source, R.id.im_back, "field 'imBack' and method 'onViewClicked'");
    target.imBack = Utils.castView(view, R.id.im_back, "field 'imBack'", RelativeLayout.class);
    imBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is passed through so onViewClicked can tell the three buttons apart by
        // id.
        target.onViewClicked(p0);
      }
    });
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    target.type = Utils.findRequiredViewAsType(source, R.id.type, "field 'type'", TextView.class);
    target.status = Utils.findRequiredViewAsType(source, R.id.status, "field 'status'", TextView.class);
    view = Utils.findRequiredView(source, R.id.submit, "field 'submit' and method 'onViewClicked'");
    target.submit = Utils.castView(view, R.id.submit, "field 'submit'", TextView.class);
    submitView = view;
    // Submit shares onViewClicked with the back and retry buttons; the debouncing wrapper drops
    // quick repeat clicks before the activity's own fast-click check runs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // recycleview holds the status grid and typeRe the type grid filled from the server response.
    target.recycleview = Utils.findRequiredViewAsType(source, R.id.recycleview, "field 'recycleview'", RecyclerView.class);
    target.typeRe = Utils.findRequiredViewAsType(source, R.id.type_re, "field 'typeRe'", RecyclerView.class);
    target.imgNet = Utils.findRequiredViewAsType(source, R.id.img_net, "field 'imgNet'", ImageView.class);
    target.textOne = Utils.findRequiredViewAsType(source, R.id.text_one, "field 'textOne'", TextView.class);
    target.textTwo = Utils.findRequiredViewAsType(source, R.id.text_two, "field 'textTwo'", TextView.class);
    view = Utils.findRequiredView(source, R.id.retry, "field 'retry' and method 'onViewClicked'");
    target.retry = Utils.castView(view, R.id.retry, "field 'retry'", TextView.class);
    retryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.netLin = Utils.findRequiredViewAsType(source, R.id.net_lin, "field 'netLin'", LinearLayout.class);
    target.linQues = Utils.findRequiredViewAsType(source, R.id.lin_ques, "field 'linQues'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    CSChapterPracticeActivity target = this.target;
    // Unbinding twice throws because target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imBack = null;
    target.toolbarTitle = null;
    target.type = null;
    target.status = null;
    target.submit = null;
    target.recycleview = null;
    target.typeRe = null;
    target.imgNet = null;
    target.textOne = null;
    target.textTwo = null;
    target.retry = null;
    target.netLin = null;
    target.linQues = null;

    // Detaching the three listeners stops clicks after unbind from reaching an activity whose view
    // fields are already null.
    imBackView.setOnClickListener(null);
    imBackView = null;
    submitView.setOnClickListener(null);
    submitView = null;
    retryView.setOnClickListener(null);
    retryView = null;
  }
}
