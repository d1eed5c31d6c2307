/*
 * Connects CSUpdateInfoActivity's annotated fields to the views of its layout and routes taps on
 * six views to onViewClicked. The constructor looks up each required view by id, casts it to the
 * field's type and assigns it. The six clickable views also get a DebouncingOnClickListener and
 * are kept in this class's fields so unbind can detach them. unbind is meant to run once after
 * construction: it clears the target's fields and the listeners, and it throws if called again.
 */
package io.dcloud.chongshi.activity.csmy;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import io.dcloud.chongshi.R;

public class CSUpdateInfoActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound. It is set to null by unbind, which is how a repeated unbind is detected.
   */
  private CSUpdateInfoActivity target;

  private View imBackClickView;

  private View imgHeadClickView;

  private View reNickClickView;

  private View reEmailClickView;

  private View testHandClickView;

  private View updatePwsReClickView;

  /**
   * Uses the window's decor view as the root, so the ids are looked up across the whole activity
   * window.
   */
  public CSUpdateInfoActivity_ViewBinding(CSUpdateInfoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public CSUpdateInfoActivity_ViewBinding(final CSUpdateInfoActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with the quoted description when the id is missing from the layout,
    // so the layout and the annotated fields must match.
    view = Utils.findRequiredView(source, R.id.im_back, "field 'imBack' and method 'onViewClicked'");
    target.imBack = Utils.castView(view, R.id.im_back, "field 'imBack'", RelativeLayout.class);
    imBackClickView = view;
    // Every clickable view forwards to the same onViewClicked, which switches on the view id. The
    // debouncing listener ignores further taps until it re-enables itself after the current one.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views without a click handler are looked up and cast in a single call.
    target.index = Utils.findRequiredViewAsType(source, R.id.index, "field 'index'", TextView.class);
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    target.toolbarRightTest = Utils.findRequiredViewAsType(source, R.id.toolbar_right_test, "field 'toolbarRightTest'", TextView.class);
    view = Utils.findRequiredView(source, R.id.img_head, "field 'imgHead' and method 'onViewClicked'");
    target.imgHead = Utils.castView(view, R.id.img_head, "field 'imgHead'", ImageView.class);
    imgHeadClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.nickname = Utils.findRequiredViewAsType(source, R.id.nickname, "field 'nickname'", TextView.class);
    target.email = Utils.findRequiredViewAsType(source, R.id.email, "field 'email'", TextView.class);
    target.address = Utils.findRequiredViewAsType(source, R.id.address, "field 'address'", EditText.class);
    target.phone = Utils.findRequiredViewAsType(source, R.id.phone, "field 'phone'", TextView.class);
    target.textNick = Utils.findRequiredViewAsType(source, R.id.text_nick, "field 'textNick'", TextView.class);
    view = Utils.findRequiredView(source, R.id.re_nick, "field 'reNick' and method 'onViewClicked'");
    target.reNick = Utils.castView(view, R.id.re_nick, "field 'reNick'", RelativeLayout.class);
    reNickClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.textEmail = Utils.findRequiredViewAsType(source, R.id.text_email, "field 'textEmail'", TextView.class);
    target.imgNexts = Utils.findRequiredViewAsType(source, R.id.img_nexts, "field 'imgNexts'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.re_email, "field 'reEmail' and method 'onViewClicked'");
    target.reEmail = Utils.castView(view, R.id.re_email, "field 'reEmail'", RelativeLayout.class);
    reEmailClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.textAddress = Utils.findRequiredViewAsType(source, R.id.text_address, "field 'textAddress'", TextView.class);
    view = Utils.findRequiredView(source, R.id.test_hand, "field 'testHand' and method 'onViewClicked'");
    target.testHand = Utils.castView(view, R.id.test_hand, "field 'testHand'", TextView.class);
    testHandClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.update_pws_re, "field 'updatePwsRe' and method 'onViewClicked'");
    target.updatePwsRe = Utils.castView(view, R.id.update_pws_re, "field 'updatePwsRe'", RelativeLayout.class);
    updatePwsReClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    CSUpdateInfoActivity target = this.target;
    // Clearing target before anything else makes a second unbind throw instead of clearing the
    // fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Drops the activity's references to every bound view.
    target.imBack = null;
    target.index = null;
    target.toolbarTitle = null;
    target.toolbarRightTest = null;
    target.imgHead = null;
    target.nickname = null;
    target.email = null;
    target.address = null;
    target.phone = null;
    target.textNick = null;
    target.reNick = null;
    target.textEmail = null;
    target.imgNexts = null;
    target.reEmail = null;
    target.textAddress = null;
    target.testHand = null;
    target.updatePwsRe = null;

    // Removing the listeners stops the views from holding the anonymous listeners, each of which
    // refers to the activity.
    imBackClickView.setOnClickListener(null);
    imBackClickView = null;
    imgHeadClickView.setOnClickListener(null);
    imgHeadClickView = null;
    reNickClickView.setOnClickListener(null);
    reNickClickView = null;
    reEmailClickView.setOnClickListener(null);
    reEmailClickView = null;
    testHandClickView.setOnClickListener(null);
    testHandClickView = null;
    updatePwsReClickView.setOnClickListener(null);
    updatePwsReClickView = null;
  }
}
