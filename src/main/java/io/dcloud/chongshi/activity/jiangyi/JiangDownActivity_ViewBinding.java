/*
 * Butter Knife binding for JiangDownActivity. The constructor finds each bound view by id under
 * the given root, or under the window's decor view, and writes it into the activity's field. For
 * eight of these views it also installs a click listener that forwards to onViewClicked. The
 * binding keeps its own reference to each clickable view so unbind can detach those listeners
 * after nulling the activity's fields. unbind may be called only once; a second call throws.
 */
package io.dcloud.chongshi.activity.jiangyi;

import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import io.dcloud.chongshi.R;

public class JiangDownActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; null marks a binding that has already been unbound.
   */
  private JiangDownActivity target;

  /**
   * This field and the seven like it are kept only so unbind can remove click listeners. The
   * activity's own fields are nulled separately.
   */
  private View imBackView;

  private View toolbarRightTestView;

  private View isSelectView;

  private View deleteView;

  private View reXiaView;

  private View allView;

  private View reDeleteView;

  private View cheLinView;

  /**
   * Binds against the activity's decor view, so every bound id must exist somewhere in its window.
   */
  public JiangDownActivity_ViewBinding(JiangDownActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public JiangDownActivity_ViewBinding(final JiangDownActivity target, View source) {
    this.target = target;

    View view;
    // Clickable views are first found as plain View and then cast, because the same View is needed
    // both for the field and for the listener. castView throws if the type does not match.
    view = Utils.findRequiredView(source, R.id.im_back, "field 'imBack' and method 'onViewClicked'");
    target.imBack = Utils.castView(view, R.id.im_back, "field 'imBack'", RelativeLayout.class);
    imBackView = view;
    // DebouncingOnClickListener ignores further clicks until the main thread has handled the
    // current one, so a quick double tap runs onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every clickable view routes to the same handler, which chooses its action by view id.
        target.onViewClicked(p0);
      }
    });
    // Views without a click binding are looked up and cast in one step.
    target.index = Utils.findRequiredViewAsType(source, R.id.index, "field 'index'", TextView.class);
    target.toolbarTitles = Utils.findRequiredViewAsType(source, R.id.toolbar_titles, "field 'toolbarTitles'", TextView.class);
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.toolbar_right_test, "field 'toolbarRightTest' and method 'onViewClicked'");
    target.toolbarRightTest = Utils.castView(view, R.id.toolbar_right_test, "field 'toolbarRightTest'", TextView.class);
    toolbarRightTestView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.completeRecy = Utils.findRequiredViewAsType(source, R.id.complete_recy, "field 'completeRecy'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.is_select, "field 'isSelect' and method 'onViewClicked'");
    target.isSelect = Utils.castView(view, R.id.is_select, "field 'isSelect'", CheckBox.class);
    isSelectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.delete, "field 'delete' and method 'onViewClicked'");
    target.delete = Utils.castView(view, R.id.delete, "field 'delete'", TextView.class);
    deleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The layout id num is bound to the field numText.
    target.numText = Utils.findRequiredViewAsType(source, R.id.num, "field 'numText'", TextView.class);
    target.xiaNum = Utils.findRequiredViewAsType(source, R.id.xia_num, "field 'xiaNum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.re_xia, "field 'reXia' and method 'onViewClicked'");
    target.reXia = Utils.castView(view, R.id.re_xia, "field 'reXia'", RelativeLayout.class);
    reXiaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.all, "field 'all' and method 'onViewClicked'");
    target.all = Utils.castView(view, R.id.all, "field 'all'", TextView.class);
    allView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.re_delete, "field 'reDelete' and method 'onViewClicked'");
    target.reDelete = Utils.castView(view, R.id.re_delete, "field 'reDelete'", RelativeLayout.class);
    reDeleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.che_lin, "field 'cheLin' and method 'onViewClicked'");
    target.cheLin = Utils.castView(view, R.id.che_lin, "field 'cheLin'", LinearLayout.class);
    cheLinView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    JiangDownActivity target = this.target;
    // Throws on a second unbind, since the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imBack = null;
    target.index = null;
    target.toolbarTitles = null;
    target.toolbarTitle = null;
    target.toolbarRightTest = null;
    target.completeRecy = null;
    target.isSelect = null;
    target.delete = null;
    target.numText = null;
    target.xiaNum = null;
    target.reXia = null;
    target.all = null;
    target.reDelete = null;
    target.cheLin = null;

    // Listeners are removed through the stored views rather than the activity's fields, which were
    // nulled just above.
    imBackView.setOnClickListener(null);
    imBackView = null;
    toolbarRightTestView.setOnClickListener(null);
    toolbarRightTestView = null;
    isSelectView.setOnClickListener(null);
    isSelectView = null;
    deleteView.setOnClickListener(null);
    deleteView = null;
    reXiaView.setOnClickListener(null);
    reXiaView = null;
    allView.setOnClickListener(null);
    allView = null;
    reDeleteView.setOnClickListener(null);
    reDeleteView = null;
    cheLinView.setOnClickListener(null);
    cheLinView = null;
  }
}
