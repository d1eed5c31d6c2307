/*
 * Connects the settings screen's views to fields on CSSettingtsActivity and routes taps on nine of
 * them to its single onViewClicked method. The constructor looks each view up by id in the given
 * root and assigns typed fields on the activity. It also keeps its own untyped reference to every
 * clickable view so unbind can detach the listeners. unbind nulls the activity's fields and those
 * references, and may be called only once.
 */
package io.dcloud.chongshi.activity.csmy;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import io.dcloud.chongshi.R;

public class CSSettingtsActivity_ViewBinding implements Unbinder {
  /**
   * Cleared in unbind, so a null value marks the bindings as already released.
   */
  private CSSettingtsActivity target;

  private View imBackView;
  private View clearCacheReView;
  private View aboutReView;
  private View exitLoginView;
  private View rescoreView;
  private View userAgreementReView;
  private View accountCancellationView;
  private View feedReView;
  /**
   * Kept only for its listener, because the activity has no field for this view.
   */
  private View userPrivacyView;

  public CSSettingtsActivity_ViewBinding(CSSettingtsActivity target) {
    // Searches from the decor view, so setContentView must have run before this binding is made.
    this(target, target.getWindow().getDecorView());
  }

  public CSSettingtsActivity_ViewBinding(final CSSettingtsActivity target, View source) {
    this.target = target;

    // If the id is missing from the layout, this throws IllegalStateException whose message names
    // the field and method below.
    View view = Utils.findRequiredView(source, R.id.im_back, "field 'imBack' and method 'onViewClicked'");
    target.imBack = Utils.castView(view, R.id.im_back, "field 'imBack'", RelativeLayout.class);
    imBackView = view;
    // Debounced so a second tap arriving while the first is still being handled is dropped instead
    // of running onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views that are not clickable are found and cast in one call, since no reference to them is
    // needed later.
    target.index = Utils.findRequiredViewAsType(source, R.id.index, "field 'index'", TextView.class);
    target.toolbarTitles = Utils.findRequiredViewAsType(source, R.id.toolbar_titles, "field 'toolbarTitles'", TextView.class);
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    target.toolbarRightTest = Utils.findRequiredViewAsType(source, R.id.toolbar_right_test, "field 'toolbarRightTest'", TextView.class);
    target.cacheTest = Utils.findRequiredViewAsType(source, R.id.cache_test, "field 'cacheTest'", TextView.class);
    view = Utils.findRequiredView(source, R.id.clear_cache_re, "field 'clearCacheRe' and method 'onViewClicked'");
    target.clearCacheRe = Utils.castView(view, R.id.clear_cache_re, "field 'clearCacheRe'", RelativeLayout.class);
    clearCacheReView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.version = Utils.findRequiredViewAsType(source, R.id.version, "field 'version'", TextView.class);
    view = Utils.findRequiredView(source, R.id.about_re, "field 'aboutRe' and method 'onViewClicked'");
    target.aboutRe = Utils.castView(view, R.id.about_re, "field 'aboutRe'", RelativeLayout.class);
    aboutReView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.exit_login, "field 'exitLogin' and method 'onViewClicked'");
    target.exitLogin = Utils.castView(view, R.id.exit_login, "field 'exitLogin'", TextView.class);
    exitLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.re_score, "field 'Rescore' and method 'onViewClicked'");
    target.Rescore = Utils.castView(view, R.id.re_score, "field 'Rescore'", RelativeLayout.class);
    rescoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.user_agreement_re, "field 'user_agreement_re' and method 'onViewClicked'");
    target.user_agreement_re = Utils.castView(view, R.id.user_agreement_re, "field 'user_agreement_re'", RelativeLayout.class);
    userAgreementReView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.account_cancellation, "field 'account_cancellation' and method 'onViewClicked'");
    target.account_cancellation = Utils.castView(view, R.id.account_cancellation, "field 'account_cancellation'", RelativeLayout.class);
    accountCancellationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.feed_re, "field 'feed_re' and method 'onViewClicked'");
    target.feed_re = Utils.castView(view, R.id.feed_re, "field 'feed_re'", RelativeLayout.class);
    feedReView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Only the click is bound here; the shared handler receives it and tells it apart by id.
    view = Utils.findRequiredView(source, R.id.user_privacy, "method 'onViewClicked'");
    userPrivacyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    CSSettingtsActivity target = this.target;
    // A repeated unbind fails here instead of acting on an activity that was already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field set in the constructor is reset, so the activity no longer refers to views of
    // its old layout.
    target.imBack = null;
    target.index = null;
    target.toolbarTitles = null;
    target.toolbarTitle = null;
    target.toolbarRightTest = null;
    target.cacheTest = null;
    target.clearCacheRe = null;
    target.version = null;
    target.aboutRe = null;
    target.exitLogin = null;
    target.Rescore = null;
    target.user_agreement_re = null;
    target.account_cancellation = null;
    target.feed_re = null;

    // Each stored view drops its listener, which captures the activity, before the reference is
    // cleared. userPrivacyView needs this too, even though no activity field points to it.
    imBackView.setOnClickListener(null);
    imBackView = null;
    clearCacheReView.setOnClickListener(null);
    clearCacheReView = null;
    aboutReView.setOnClickListener(null);
    aboutReView = null;
    exitLoginView.setOnClickListener(null);
    exitLoginView = null;
    rescoreView.setOnClickListener(null);
    rescoreView = null;
    userAgreementReView.setOnClickListener(null);
    userAgreementReView = null;
    accountCancellationView.setOnClickListener(null);
    accountCancellationView = null;
    feedReView.setOnClickListener(null);
    feedReView = null;
    userPrivacyView.setOnClickListener(null);
    userPrivacyView = null;
  }
}
