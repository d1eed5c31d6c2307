/*
 * Shows the introduction of one exam paper. It reads the paper id and the naming parts from the
 * launching intent and from shared preferences, builds a header line, then asks
 * CSBankIntroducesPresenter for the paper details keyed by n_id. The presenter answers through
 * onScuess or onFaile. Success fills in the duration line and the question-type list and stores
 * the duration in time. Failure swaps the content for a no-network or load-failure panel with a
 * retry button. The start button reads time, so the duration passed on comes from the last
 * successful response.
 */
package io.dcloud.chongshi.activity.csdoexeces;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.jcodecraeer.xrecyclerview.XRecyclerView;

import io.dcloud.chongshi.R;
import io.dcloud.chongshi.adapter.csmine.CSIntroduceAdapter;
import io.dcloud.chongshi.base.BaseActivity;
import io.dcloud.chongshi.bean.csmine.CSIntroduceBean;
import io.dcloud.chongshi.presenter.Contract;
import io.dcloud.chongshi.presenter.topic.CSBankIntroducesPresenter;
import io.dcloud.chongshi.util.DateUtil;
import io.dcloud.chongshi.util.NetUtil;
import io.dcloud.chongshi.util.OtherUtils;
import io.dcloud.chongshi.util.SharePreferentionUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CSPaperIntroduceActivity extends BaseActivity implements Contract.BaseView {

    @BindView(R.id.im_back)
    RelativeLayout imBack;
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.data_test_paper_img)
    ImageView dataTestPaperImg;
    @BindView(R.id.data_text_paper_text)
    TextView dataTextPaperText;
    @BindView(R.id.data_test_paper_item_title)
    TextView dataTestPaperItemTitle;
    @BindView(R.id.data_question_bank)
    XRecyclerView dataQuestionBank;
    @BindView(R.id.data_text_paper_btn)
    TextView dataTextPaperBtn;
    @BindView(R.id.scroll)
    ScrollView scroll;
    /**
     * Request parameters, rebuilt on every getCsIntroduceData call, so a retry sends a fresh map
     * holding only n_id.
     */
    private Map<String, Object> paramaps;
    /**
     * Paper id from the launching intent, 0 when the extra is absent; it is sent to the presenter
     * and forwarded to CSDoExActivity.
     */
    private int n_id;
    @BindView(R.id.img_net)
    ImageView imgNet;
    @BindView(R.id.text_one)
    TextView textOne;
    @BindView(R.id.text_two)
    TextView textTwo;
    @BindView(R.id.retry)
    TextView retry;
    @BindView(R.id.net_lin)
    LinearLayout netLin;
    /**
     * Exam duration in minutes from the last successful response; it stays 0 until onScuess sets
     * it.
     */
    private int time;
    private int type;


    @Override
    protected void initVCS() {
        toolbarTitle.setText("试卷介绍");
        // The error panel starts hidden and is shown only by onFaile.
        netLin.setVisibility(View.GONE);
    }

    @Override
    public int getActivityLayoutId() {
        return R.layout.activity_paper_introduce;
    }

    @Override
    protected void initDCS() {
        n_id = getIntent().getIntExtra("n_id", 0);
        type = getIntent().getIntExtra("type", 0);
        // typename is the list title passed in by CSPreviousPastActivity; getStringExtra gives
        // null for a missing extra, which the concatenation below prints as "null".
        String typename = getIntent().getStringExtra("typename");
        String name = getIntent().getStringExtra("name");
        String new_class_type = SharePreferentionUtil.getInstance(CSPaperIntroduceActivity.this).getSP("new_class_type");
        String new_name = SharePreferentionUtil.getInstance(CSPaperIntroduceActivity.this).getSP("new_name");
        // Joins the four parts with dashes, e.g. class type A, name B, typename 历年真题 and paper P
        // give "A-B-历年真题-P".
        dataTextPaperText.setText(new_class_type + "-" + new_name + "-" + typename + "-" + name);
        // Only a fixed list is shown here, so pull-to-refresh on the recycler is switched off.
        dataQuestionBank.setPullRefreshEnabled(false);
        getCsIntroduceData();
    }

    public void getCsIntroduceData() {
        paramaps = new HashMap<>();
        paramaps.put("n_id", n_id);
        // A new presenter is made for each request, and its answer comes back through onScuess or
        // onFaile on this view.
        new CSBankIntroducesPresenter(this).getData(returnToken(CSPaperIntroduceActivity.this), paramaps);
    }


    @OnClick({R.id.im_back, R.id.data_text_paper_btn, R.id.retry})
    public void onViewClicked(View view) {
        // A click is dropped when OtherUtils.isFastClick() returns false, on top of the debouncing
        // listener attached in the binding class.
        if (!OtherUtils.isFastClick()) {
            return;
        }
        switch (view.getId()) {
            case R.id.im_back:
                finish();
                break;
            case R.id.data_text_paper_btn:
                Intent intent = new Intent(this, CSDoExActivity.class);
                intent.putExtra("n_id", n_id);
                intent.putExtra("s_type", "[-1]");
                intent.putExtra("t_dotype", 1);
                intent.putExtra("is_do", 0);
                intent.putExtra("type", 1);
                intent.putExtra("tag", 2);
                // Converts minutes to seconds: a 90-minute paper sends 5400. Before a successful
                // load time is still 0, so 0 is sent.
                intent.putExtra("do_at", time * 60);  //考试时长
                intent.putExtra("style", 1);
                intent.putExtra("h_type", 4);
                startActivity(intent);
                finish();//开始答题后关闭此页面
                break;
            case R.id.retry:
                // Retry shows the loading indicator again; onScuess or onFaile dismisses it.
                showLoading();
                getCsIntroduceData();
                break;
        }
    }

    @Override
    public void onScuess(Object s) {
        dismissLoading();
        if (s instanceof CSIntroduceBean) {
            // unbind sets the bound fields to null, so a response that arrives after that returns
            // here instead of touching views.
            if (netLin == null) return;
            CSIntroduceBean bean = (CSIntroduceBean) s;
            // Only err 0 with non-null data updates the screen; any other answer just dismisses
            // the loading indicator and leaves the views as they were.
            if (bean.getErr() == 0) {
                CSIntroduceBean.DataBean data = bean.getData();
                if (data != null) {
                    netLin.setVisibility(View.GONE);
                    scroll.setVisibility(View.VISIBLE);
                    dataTextPaperBtn.setVisibility(View.VISIBLE);
                    time = data.getDo_at();
                    DateUtil.changeMin(time);
                    // The raw minute count is shown, e.g. do_at 90 displays 考试时长90分钟.
                    dataTestPaperItemTitle.setText("考试时长" + time + "分钟");
                    List<CSIntroduceBean.DataBean.TqTypeListBean> tq_Type_list = data.getTq_Type_list();
                    // The adapter and layout manager are recreated on every success, so a retry
                    // replaces the list rather than adding to it.
                    CSIntroduceAdapter adapter = new CSIntroduceAdapter(this, tq_Type_list);
                    dataQuestionBank.setLayoutManager(new LinearLayoutManager(this));
                    dataQuestionBank.setAdapter(adapter);
                }
            }
        }
    }


    @Override
    public void onFaile(String s) {
        dismissLoading();
        // Same guard as in onScuess, with textOne serving as the sign that the bindings are still
        // in place.
        if (textOne == null) return;
        // The message depends on connectivity when the failure is reported: no network shows the
        // no-network text and icon, otherwise a load-failure text asking the user to tap to
        // reload.
        if (!NetUtil.isNetworkAvailable(CSPaperIntroduceActivity.this)) {
            textOne.setText(getResources().getString(R.string.nonet));
            textTwo.setText(getResources().getString(R.string.nonets));
            imgNet.setBackground(getResources().getDrawable(R.mipmap.net));
        } else {
            imgNet.setBackground(getResources().getDrawable(R.mipmap.load_fail));
            textOne.setText(getResources().getString(R.string.data_load_fail));
            textTwo.setText(getResources().getString(R.string.click_reload));
        }
        retry.setVisibility(View.VISIBLE);
        netLin.setVisibility(View.VISIBLE);
        // The content and the start button are hidden so a test cannot be started without loaded
        // details; onScuess makes them visible again.
        scroll.setVisibility(View.GONE);
        dataTextPaperBtn.setVisibility(View.GONE);
    }
}
