/*
 * Connects the views of an inflated layout to the fields of a CSTopicFragment and sends clicks on
 * eleven of those views to the fragment's single onViewClicked handler. The constructor does all
 * lookups and listener wiring at once, working from a root view. Each clickable view is also kept
 * in a private field so that unbind can detach its listener later. unbind then clears every
 * fragment field and listener. It may run only once per binding.
 */
package io.dcloud.chongshi.fragment.csbank;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import io.dcloud.chongshi.R;
import io.dcloud.chongshi.view.BubbleProgressView;

/**
 * Implements ButterKnife's Unbinder, so the fragment can hold this object and release all bindings
 * through one call.
 */
public class CSTopicFragment_ViewBinding implements Unbinder {
  /**
   * Points at the bound fragment until unbind runs; null afterwards, which is how a second unbind
   * call is detected.
   */
  private CSTopicFragment target;

  /**
   * This and the ten View fields below keep each clickable view so unbind can remove its listener
   * even after the fragment's own fields have been nulled.
   */
  private View dataTabTextElView;

  private View rlCollectionView;

  private View rlRecodeView;

  private View rlWrongView;

  private View rlFavoriteView;

  private View rlRecordView;

  private View lin1View;

  private View phoneView;

  private View phonesView;

  private View dataCardRlView;

  private View retryView;

  /**
   * Every lookup runs against source, the inflated root. A missing id or a wrong widget type
   * throws inside Utils, ending the constructor early. Fields assigned before the failing lookup
   * stay set.
   */
  public CSTopicFragment_ViewBinding(final CSTopicFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType combines the lookup and the cast. The quoted description only feeds
    // the exception message, naming the field that could not be bound.
    target.dataTabText = Utils.findRequiredViewAsType(source, R.id.data_tab_text, "field 'dataTabText'", TextView.class);
    // One local variable is reused for each clickable view, because those need the uncast View
    // both for the listener and for the matching private field.
    View view;
    // The description names both the field and the method, so a failure message shows that the
    // click binding depends on this id as well.
    view = Utils.findRequiredView(source, R.id.data_tab_text_el, "field 'dataTabTextEl' and method 'onViewClicked'");
    // castView checks that the found view really is a RelativeLayout before storing it; a layout
    // change to another widget type fails here instead of at first use.
    target.dataTabTextEl = Utils.castView(view, R.id.data_tab_text_el, "field 'dataTabTextEl'", RelativeLayout.class);
    dataTabTextElView = view;
    // ButterKnife's debouncing listener filters out rapid repeated clicks before calling doClick,
    // so onViewClicked is not run twice for one double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // All eleven listeners call the same method and pass the clicked view, so onViewClicked
        // must tell the sources apart from that argument.
        target.onViewClicked(clicked);
      }
    });
    // Bound without a listener, so taps on this view never reach onViewClicked.
    target.dataQuestionLin = Utils.findRequiredViewAsType(source, R.id.data_question_lin, "field 'dataQuestionLin'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.rl_collection, "field 'rlCollection' and method 'onViewClicked'");
    target.rlCollection = Utils.castView(view, R.id.rl_collection, "field 'rlCollection'", LinearLayout.class);
    rlCollectionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_recode, "field 'rlRecode' and method 'onViewClicked'");
    target.rlRecode = Utils.castView(view, R.id.rl_recode, "field 'rlRecode'", LinearLayout.class);
    rlRecodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_wrong, "field 'rlWrong' and method 'onViewClicked'");
    target.rlWrong = Utils.castView(view, R.id.rl_wrong, "field 'rlWrong'", LinearLayout.class);
    rlWrongView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_favorite, "field 'rlFavorite' and method 'onViewClicked'");
    target.rlFavorite = Utils.castView(view, R.id.rl_favorite, "field 'rlFavorite'", LinearLayout.class);
    rlFavoriteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_record, "field 'rlRecord' and method 'onViewClicked'");
    target.rlRecord = Utils.castView(view, R.id.rl_record, "field 'rlRecord'", LinearLayout.class);
    rlRecordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // lin1 is bound like the five rows above it: stored as a LinearLayout and routed to
    // onViewClicked.
    view = Utils.findRequiredView(source, R.id.lin1, "field 'lin1' and method 'onViewClicked'");
    target.lin1 = Utils.castView(view, R.id.lin1, "field 'lin1'", LinearLayout.class);
    lin1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.dataCardTitle = Utils.findRequiredViewAsType(source, R.id.data_card_title, "field 'dataCardTitle'", TextView.class);
    // phone and phones are TextViews, yet they are clickable through the same shared handler.
    view = Utils.findRequiredView(source, R.id.phone, "field 'phone' and method 'onViewClicked'");
    target.phone = Utils.castView(view, R.id.phone, "field 'phone'", TextView.class);
    phoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.phones, "field 'phones' and method 'onViewClicked'");
    target.phones = Utils.castView(view, R.id.phones, "field 'phones'", TextView.class);
    phonesView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.data_card_rl, "field 'dataCardRl' and method 'onViewClicked'");
    // The layout must declare data_card_rl as an ImageView, or castView throws here.
    target.dataCardRl = Utils.castView(view, R.id.data_card_rl, "field 'dataCardRl'", ImageView.class);
    dataCardRlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // From here to bub_pro, only retry gets a listener. The other views are found and cast, but a
    // tap on them does nothing through this class.
    target.dataCardPhilosophy = Utils.findRequiredViewAsType(source, R.id.data_card_philosophy, "field 'dataCardPhilosophy'", RelativeLayout.class);
    target.dataCardErrors = Utils.findRequiredViewAsType(source, R.id.data_card_errors, "field 'dataCardErrors'", RelativeLayout.class);
    target.dataCardRental = Utils.findRequiredViewAsType(source, R.id.data_card_rental, "field 'dataCardRental'", RelativeLayout.class);
    target.dataCardLine = Utils.findRequiredViewAsType(source, R.id.data_card_line, "field 'dataCardLine'", LinearLayout.class);
    target.dataCard = Utils.findRequiredViewAsType(source, R.id.data_card, "field 'dataCard'", RelativeLayout.class);
    target.dataQuestionBank = Utils.findRequiredViewAsType(source, R.id.data_question_bank, "field 'dataQuestionBank'", RecyclerView.class);
    target.zhen = Utils.findRequiredViewAsType(source, R.id.zhen, "field 'zhen'", TextView.class);
    // Stores the layout's scroll container in the fragment as a NestedScrollView.
    target.scrll = Utils.findRequiredViewAsType(source, R.id.scrll, "field 'scrll'", NestedScrollView.class);
    // retry is the last clickable view. Its listener is wired the same way as the ones above.
    view = Utils.findRequiredView(source, R.id.retry, "field 'retry' and method 'onViewClicked'");
    target.retry = Utils.castView(view, R.id.retry, "field 'retry'", TextView.class);
    retryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.netLin = Utils.findRequiredViewAsType(source, R.id.net_lin, "field 'netLin'", LinearLayout.class);
    target.reTopic = Utils.findRequiredViewAsType(source, R.id.re_topic, "field 'reTopic'", RelativeLayout.class);
    target.imgNet = Utils.findRequiredViewAsType(source, R.id.img_net, "field 'imgNet'", ImageView.class);
    target.textOne = Utils.findRequiredViewAsType(source, R.id.text_one, "field 'textOne'", TextView.class);
    target.textTwo = Utils.findRequiredViewAsType(source, R.id.text_two, "field 'textTwo'", TextView.class);
    target.noQuestionImg = Utils.findRequiredViewAsType(source, R.id.no_question_img, "field 'noQuestionImg'", ImageView.class);
    target.noQuestion = Utils.findRequiredViewAsType(source, R.id.no_question, "field 'noQuestion'", TextView.class);
    target.linTi = Utils.findRequiredViewAsType(source, R.id.lin_ti, "field 'linTi'", LinearLayout.class);
    target.lin_phone = Utils.findRequiredViewAsType(source, R.id.lin_phone, "field 'lin_phone'", LinearLayout.class);
    target.reListview = Utils.findRequiredViewAsType(source, R.id.re_listview, "field 'reListview'", RelativeLayout.class);
    target.textDo = Utils.findRequiredViewAsType(source, R.id.text_do, "field 'textDo'", TextView.class);
    target.textErr = Utils.findRequiredViewAsType(source, R.id.text_err, "field 'textErr'", TextView.class);
    target.textAll = Utils.findRequiredViewAsType(source, R.id.text_all, "field 'textAll'", TextView.class);
    target.time = Utils.findRequiredViewAsType(source, R.id.time, "field 'time'", TextView.class);
    target.distanceText = Utils.findRequiredViewAsType(source, R.id.distance_text, "field 'distanceText'", TextView.class);
    target.refuel = Utils.findRequiredViewAsType(source, R.id.refuel, "field 'refuel'", TextView.class);
    target.tv_data_integrity = Utils.findRequiredViewAsType(source, R.id.tv_data_integrity, "field 'tv_data_integrity'", TextView.class);
    // The layout must use the project's BubbleProgressView class for bub_pro. A plain View would
    // fail the type check.
    target.bub_pro = Utils.findRequiredViewAsType(source, R.id.bub_pro, "field 'bub_pro'", BubbleProgressView.class);
  }

  /**
   * Releases everything the constructor set up. The order matters: guard first, then fragment
   * fields, then listeners.
   */
  @Override
  public void unbind() {
    CSTopicFragment target = this.target;
    // A second call finds target already null and throws, so bindings cannot be cleared twice
    // silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The binding drops its own reference before clearing fields. If a later step fails, a repeat
    // unbind still reports the bindings as cleared.
    this.target = null;

    // Nulling every view field stops the fragment from holding references to views it no longer
    // displays; any later use of these fields gives a NullPointerException.
    target.dataTabText = null;
    target.dataTabTextEl = null;
    target.dataQuestionLin = null;
    target.rlCollection = null;
    target.rlRecode = null;
    target.rlWrong = null;
    target.rlFavorite = null;
    target.rlRecord = null;
    target.lin1 = null;
    target.dataCardTitle = null;
    target.phone = null;
    target.phones = null;
    target.dataCardRl = null;
    target.dataCardPhilosophy = null;
    target.dataCardErrors = null;
    target.dataCardRental = null;
    target.dataCardLine = null;
    target.dataCard = null;
    target.dataQuestionBank = null;
    target.zhen = null;
    target.scrll = null;
    target.retry = null;
    target.netLin = null;
    target.reTopic = null;
    target.imgNet = null;
    target.textOne = null;
    target.textTwo = null;
    target.noQuestionImg = null;
    target.noQuestion = null;
    target.linTi = null;
    target.lin_phone = null;
    target.reListview = null;
    target.textDo = null;
    target.textErr = null;
    target.textAll = null;
    target.time = null;
    target.distanceText = null;
    target.refuel = null;
    target.tv_data_integrity = null;
    target.bub_pro = null;

    // Removing each listener breaks the link from the view back to the fragment, which each
    // anonymous listener holds through the captured target. This runs only for the eleven views
    // that received listeners.
    dataTabTextElView.setOnClickListener(null);
    dataTabTextElView = null;
    rlCollectionView.setOnClickListener(null);
    rlCollectionView = null;
    rlRecodeView.setOnClickListener(null);
    rlRecodeView = null;
    rlWrongView.setOnClickListener(null);
    rlWrongView = null;
    rlFavoriteView.setOnClickListener(null);
    rlFavoriteView = null;
    rlRecordView.setOnClickListener(null);
    rlRecordView = null;
    lin1View.setOnClickListener(null);
    lin1View = null;
    phoneView.setOnClickListener(null);
    phoneView = null;
    phonesView.setOnClickListener(null);
    phonesView = null;
    dataCardRlView.setOnClickListener(null);
    dataCardRlView = null;
    retryView.setOnClickListener(null);
    // After this, the binding holds no views or fragment and cannot be reused.
    retryView = null;
  }
}
