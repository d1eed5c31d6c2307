/*
 * Connects CSMyTeacherActivity's @BindView fields and its @OnClick handler to the views of a
 * layout. The constructor looks up each required view by id, casts it to the field's declared type
 * and assigns it. For the four clickable views (im_back, phones, retry, go_evalute) it also
 * installs a listener that forwards to onViewClicked. Those four views are kept in fields so that
 * unbind can detach their listeners, and unbind then clears every bound field and the target
 * reference.
 */
package io.dcloud.chongshi.activity.csmy;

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

public class CSMyTeacherActivity_ViewBinding implements Unbinder {
  private CSMyTeacherActivity target;

  private View view7f0902f1;

  private View view7f0904d9;

  private View view7f09058a;

  private View view7f09028a;

  public CSMyTeacherActivity_ViewBinding(CSMyTeacherActivity target) {
    // For an activity, the window's decor view is the root searched for every id below.
    this(target, target.getWindow().getDecorView());
  }

  public CSMyTeacherActivity_ViewBinding(CSMyTeacherActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent from the source hierarchy. The description names
    // both the field and the handler so the failure points at what needs that view.
    view = Utils.findRequiredView(source, R.id.im_back, "field 'imBack' and method 'onViewClicked'");
    target.imBack = Utils.castView(view, R.id.im_back, "field 'imBack'", RelativeLayout.class);
    view7f0902f1 = view;
    // The debouncing listener drops repeat taps that arrive before the previous one is handled, so
    // one quick double tap cannot, for example, start two reloads.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    target.imgKong = Utils.findRequiredViewAsType(source, R.id.img_kong, "field 'imgKong'", ImageView.class);
    target.classTeacher = Utils.findRequiredViewAsType(source, R.id.class_teacher, "field 'classTeacher'", TextView.class);
    target.zixun = Utils.findRequiredViewAsType(source, R.id.zixun, "field 'zixun'", TextView.class);
    target.kong = Utils.findRequiredViewAsType(source, R.id.kong, "field 'kong'", RelativeLayout.class);
    target.index = Utils.findRequiredViewAsType(source, R.id.index, "field 'index'", TextView.class);
    target.toolbarTitles = Utils.findRequiredViewAsType(source, R.id.toolbar_titles, "field 'toolbarTitles'", TextView.class);
    target.toolbarRightTest = Utils.findRequiredViewAsType(source, R.id.toolbar_right_test, "field 'toolbarRightTest'", TextView.class);
    view = Utils.findRequiredView(source, R.id.phones, "field 'phones' and method 'onViewClicked'");
    target.phones = Utils.castView(view, R.id.phones, "field 'phones'", TextView.class);
    view7f0904d9 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.recy = Utils.findRequiredViewAsType(source, R.id.recy, "field 'recy'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.retry, "field 'retry' and method 'onViewClicked'");
    target.retry = Utils.castView(view, R.id.retry, "field 'retry'", TextView.class);
    view7f09058a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.lin = Utils.findRequiredViewAsType(source, R.id.lin, "field 'lin'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.go_evalute, "field 'go_evalute' and method 'onViewClicked'");
    target.go_evalute = Utils.castView(view, R.id.go_evalute, "field 'go_evalute'", TextView.class);
    view7f09028a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    CSMyTeacherActivity target = this.target;
    // A second unbind throws, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Once these fields are null, the activity's null checks on imgKong make late presenter
    // callbacks return early.
    target.imBack = null;
    target.toolbarTitle = null;
    target.imgKong = null;
    target.classTeacher = null;
    target.zixun = null;
    target.kong = null;
    target.index = null;
    target.toolbarTitles = null;
    target.toolbarRightTest = null;
    target.phones = null;
    target.recy = null;
    target.retry = null;
    target.lin = null;
    target.go_evalute = null;

    // Listeners are removed from the kept views so that these views no longer call into the
    // activity.
    view7f0902f1.setOnClickListener(null);
    view7f0902f1 = null;
    view7f0904d9.setOnClickListener(null);
    view7f0904d9 = null;
    view7f09058a.setOnClickListener(null);
    view7f09058a = null;
    view7f09028a.setOnClickListener(null);
    view7f09028a = null;
  }
}
