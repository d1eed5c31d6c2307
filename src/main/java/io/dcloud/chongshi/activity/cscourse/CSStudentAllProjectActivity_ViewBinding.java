/*
 * Connects CSStudentAllProjectActivity's annotated fields to views in its layout and forwards
 * back-button clicks to onViewClicked. The constructor looks up every required view by id and
 * casts it to the field's type. unbind clears those fields and the click listener, and throws if
 * it is called a second time.
 */
package io.dcloud.chongshi.activity.cscourse;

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

public class CSStudentAllProjectActivity_ViewBinding implements Unbinder {
  private CSStudentAllProjectActivity target;

  private View imBackView;

  /**
   * Uses the window's decor view, so the activity's layout must already be in place or the
   * required lookups fail.
   */
  public CSStudentAllProjectActivity_ViewBinding(CSStudentAllProjectActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public CSStudentAllProjectActivity_ViewBinding(final CSStudentAllProjectActivity target,
      View source) {
    this.target = target;

    View view;
    target.mDong = Utils.findRequiredViewAsType(source, R.id.dong, "field 'mDong'", ImageView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    // Only the back view gets a listener. retry is bound as a field but has no click handler in
    // this activity.
    view = Utils.findRequiredView(source, R.id.im_back, "field 'imBack' and method 'onViewClicked'");
    target.imBack = Utils.castView(view, R.id.im_back, "field 'imBack'", RelativeLayout.class);
    imBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    target.imgNet = Utils.findRequiredViewAsType(source, R.id.img_net, "field 'imgNet'", ImageView.class);
    target.textOne = Utils.findRequiredViewAsType(source, R.id.text_one, "field 'textOne'", TextView.class);
    target.textTwo = Utils.findRequiredViewAsType(source, R.id.text_two, "field 'textTwo'", TextView.class);
    target.retry = Utils.findRequiredViewAsType(source, R.id.retry, "field 'retry'", TextView.class);
    target.netLin = Utils.findRequiredViewAsType(source, R.id.net_lin, "field 'netLin'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    CSStudentAllProjectActivity target = this.target;
    // target serves as the bound flag: the first unbind nulls it, so a repeat call fails at once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mDong = null;
    target.mRecyclerView = null;
    target.imBack = null;
    target.toolbarTitle = null;
    target.imgNet = null;
    target.textOne = null;
    target.textTwo = null;
    target.retry = null;
    target.netLin = null;

    // imBackView is kept separately because the imBack field itself has just been cleared.
    imBackView.setOnClickListener(null);
    imBackView = null;
  }
}
