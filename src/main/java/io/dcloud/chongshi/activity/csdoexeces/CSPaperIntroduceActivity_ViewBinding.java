/*
 * Connects CSPaperIntroduceActivity to its layout. The constructor finds each view by id in the
 * source view and assigns it to the activity's field. It also wires the back, start and retry
 * views to onViewClicked through debouncing listeners. unbind reverses this by setting the fields
 * to null and detaching the three listeners, and it may run only once for each binding.
 */
package io.dcloud.chongshi.activity.csdoexeces;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jcodecraeer.xrecyclerview.XRecyclerView;

import io.dcloud.chongshi.R;

public class CSPaperIntroduceActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are filled; unbind sets it to null, which is how a second unbind
   * call is detected.
   */
  private CSPaperIntroduceActivity target;

  /**
   * The three click views are kept only so that unbind can remove the listeners attached here.
   */
  private View imBackClickView;
  private View dataTextPaperBtnClickView;
  private View retryClickView;

  public CSPaperIntroduceActivity_ViewBinding(CSPaperIntroduceActivity target) {
    // Without an explicit root the window's decor view is searched, so the activity's content view
    // must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public CSPaperIntroduceActivity_ViewBinding(final CSPaperIntroduceActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is absent from the layout; the description string names
    // the field and the method for that error.
    view = Utils.findRequiredView(source, R.id.im_back, "field 'imBack' and method 'onViewClicked'");
    // castView checks that the found view is a RelativeLayout before assigning it, and fails with
    // the same description otherwise.
    target.imBack = Utils.castView(view, R.id.im_back, "field 'imBack'", RelativeLayout.class);
    imBackClickView = view;
    // DebouncingOnClickListener ignores a click that follows another too closely, then hands the
    // view to the activity's single click handler, which switches on the id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views without click handlers are looked up and type-checked in one call.
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    target.dataTestPaperImg = Utils.findRequiredViewAsType(source, R.id.data_test_paper_img, "field 'dataTestPaperImg'", ImageView.class);
    target.dataTextPaperText = Utils.findRequiredViewAsType(source, R.id.data_text_paper_text, "field 'dataTextPaperText'", TextView.class);
    target.dataTestPaperItemTitle = Utils.findRequiredViewAsType(source, R.id.data_test_paper_item_title, "field 'dataTestPaperItemTitle'", TextView.class);
    target.dataQuestionBank = Utils.findRequiredViewAsType(source, R.id.data_question_bank, "field 'dataQuestionBank'", XRecyclerView.class);
    view = Utils.findRequiredView(source, R.id.data_text_paper_btn, "field 'dataTextPaperBtn' and method 'onViewClicked'");
    target.dataTextPaperBtn = Utils.castView(view, R.id.data_text_paper_btn, "field 'dataTextPaperBtn'", TextView.class);
    dataTextPaperBtnClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.scroll = Utils.findRequiredViewAsType(source, R.id.scroll, "field 'scroll'", ScrollView.class);
    target.imgNet = Utils.findRequiredViewAsType(source, R.id.img_net, "field 'imgNet'", ImageView.class);
    target.textOne = Utils.findRequiredViewAsType(source, R.id.text_one, "field 'textOne'", TextView.class);
    target.textTwo = Utils.findRequiredViewAsType(source, R.id.text_two, "field 'textTwo'", TextView.class);
    view = Utils.findRequiredView(source, R.id.retry, "field 'retry' and method 'onViewClicked'");
    target.retry = Utils.castView(view, R.id.retry, "field 'retry'", TextView.class);
    retryClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.netLin = Utils.findRequiredViewAsType(source, R.id.net_lin, "field 'netLin'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    CSPaperIntroduceActivity target = this.target;
    // A second call fails loudly instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The activity's null checks in onScuess and onFaile rely on these fields being null for
    // responses that arrive late.
    target.imBack = null;
    target.toolbarTitle = null;
    target.dataTestPaperImg = null;
    target.dataTextPaperText = null;
    target.dataTestPaperItemTitle = null;
    target.dataQuestionBank = null;
    target.dataTextPaperBtn = null;
    target.scroll = null;
    target.imgNet = null;
    target.textOne = null;
    target.textTwo = null;
    target.retry = null;
    target.netLin = null;

    // Clearing the listeners drops the anonymous listener objects, each of which holds the
    // activity.
    imBackClickView.setOnClickListener(null);
    imBackClickView = null;
    dataTextPaperBtnClickView.setOnClickListener(null);
    dataTextPaperBtnClickView = null;
    retryClickView.setOnClickListener(null);
    retryClickView = null;
  }
}
