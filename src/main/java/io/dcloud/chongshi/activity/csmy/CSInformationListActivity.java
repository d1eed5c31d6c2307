/*
 * Shows the system notifications of one type, with pull-to-refresh and a placeholder panel for the
 * empty and error states. initDCS reads the type from the launching intent and asks
 * CSInformationPresenter for the list. The presenter answers through onScuess or onFaile, which
 * switch between the list container and the placeholder image and texts. The retry view and the
 * refresh gesture both rerun the same request, and each request builds a new presenter with the
 * current type and the token from returnToken.
 */
package io.dcloud.chongshi.activity.csmy;

import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import io.dcloud.chongshi.R;
import io.dcloud.chongshi.adapter.csmine.CSInformationListAdapter;
import io.dcloud.chongshi.base.BaseActivity;
import io.dcloud.chongshi.bean.csmine.CSInformationListBean;
import io.dcloud.chongshi.presenter.Contract;
import io.dcloud.chongshi.presenter.csmy.CSInformationPresenter;
import io.dcloud.chongshi.util.NetUtil;
import io.dcloud.chongshi.util.ToastUtil;

import java.util.HashMap;
import java.util.List;

/**
 * 系统通知列表
 */
public class CSInformationListActivity extends BaseActivity implements Contract.BaseView {

    @BindView(R.id.im_back)
    RelativeLayout imBack;
    @BindView(R.id.index)
    TextView index;
    @BindView(R.id.toolbar_titles)
    TextView toolbarTitles;
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.toolbar_right_test)
    TextView toolbarRightTest;
    @BindView(R.id.collect_course_recycler_view)
    RecyclerView collectCourseRecyclerView;
    @BindView(R.id.collect_course_foot)
    ClassicsFooter collectCourseFoot;
    @BindView(R.id.collect_course_refreshLayout)
    SmartRefreshLayout collectCourseRefreshLayout;
    @BindView(R.id.collect_course_fragment)
    FrameLayout collectCourseFragment;
    @BindView(R.id.img_net)
    ImageView imgNet;
    @BindView(R.id.text_one)
    TextView textOne;
    @BindView(R.id.text_two)
    TextView textTwo;
    /**
     * retry also serves as the liveness check in onScuess: once unbinding has set it to null,
     * results are ignored.
     */
    @BindView(R.id.retry)
    TextView retry;
    @BindView(R.id.net_lin)
    LinearLayout netLin;

    /**
     * Replaced on every request by getCsInformation, so it only ever holds the most recently
     * created presenter.
     */
    private CSInformationPresenter CSInformationPresenter;

    /**
     * Category read from the intent extra "type". It is null if the launcher left the extra out,
     * and is then put into the request parameters as null.
     */
    private String type;
    private CSInformationListAdapter CSInformationListAdapter;

    /**
     * Sets the fixed toolbar title and the empty-state text and image. The second placeholder line
     * is hidden because the empty state uses only one line.
     */
    @Override
    protected void initVCS() {
        toolbarTitle.setText("系统通知");
        textOne.setText("空空如也");
        textTwo.setVisibility(View.GONE);
        imgNet.setBackgroundResource(R.mipmap.cs_no_information_null_img);
    }


    @Override
    protected void initDCS() {
        type = getIntent().getStringExtra("type"); //跳转的时候给的type
        // The first load starts before the refresh listener is attached, and unlike retry it shows
        // no loading indicator.
        getCsInformation();
        collectCourseRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(final RefreshLayout refreshlayout) {
                // The reload starts after a fixed 2000 ms delay. finishRefresh runs right after
                // the request is sent, not when its result arrives, so the spinner stops about two
                // seconds after the pull.
                collectCourseRecyclerView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        getCsInformation();
                        // The activity may have been unbound during the delay. In that case this
                        // check skips finishRefresh, but the request above has already been sent.
                        if (collectCourseRefreshLayout == null) {
                            return;
                        }
                        collectCourseRefreshLayout.finishRefresh();
                    }
                }, 2000);
            }
        });
    }


    public void getCsInformation() {
        CSInformationPresenter = new CSInformationPresenter(this);
        HashMap<String, Object> param = new HashMap<>();
        param.put("type", type);
        // The response arrives later, in onScuess on success or onFaile on failure.
        CSInformationPresenter.information(returnToken(this), param);
    }


    /**
     * collect_course_recycler_view is wired here but has no case below, so clicks on it do
     * nothing.
     */
    @OnClick({R.id.im_back, R.id.collect_course_recycler_view, R.id.retry})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.im_back:
                finish();
                break;
            case R.id.retry:
                // Only retry shows the loading indicator; onScuess and onFaile both dismiss it.
                showLoading();
                getCsInformation();
                break;
        }
    }

    @Override
    public void onScuess(Object data) {
        dismissLoading();
        // retry is null after unbind, so a response that arrives after teardown is dropped here.
        if (retry == null) {
            return;
        }
        // Results of any other type are ignored, apart from dismissing the loading indicator
        // above.
        if (data instanceof CSInformationListBean) {
            CSInformationListBean CSInformationListBean = (CSInformationListBean) data;
            String msg = CSInformationListBean.getMsg();
            int err = CSInformationListBean.getErr();
            // Resets the retry view, text and image from any earlier error state before choosing
            // what to show.
            retry.setVisibility(View.GONE);
            textOne.setText("空空如也");
            imgNet.setBackground(getResources().getDrawable(R.mipmap.cs_no_information_null_img));

            // err 0 means success. A non-empty list gets a new adapter and layout manager every
            // time, replacing the old rows rather than appending; for example, a refresh that
            // returns 3 items rebuilds the list with exactly those 3.
            if (err == 0) {
                List<CSInformationListBean.DataBean> informationList = CSInformationListBean.getData();
                if (informationList != null) {
                    if (informationList.size() > 0) {
                        CSInformationListAdapter = new CSInformationListAdapter(informationList, CSInformationListActivity.this);
                        collectCourseRecyclerView.setLayoutManager(new LinearLayoutManager(CSInformationListActivity.this));
                        collectCourseRecyclerView.setAdapter(CSInformationListAdapter);
                        collectCourseFragment.setVisibility(View.VISIBLE);
                    } else {
                        collectCourseFragment.setVisibility(View.GONE);
                        textOne.setText("空空如也");
                        textTwo.setVisibility(View.GONE);
                    }
                } else {
                    collectCourseFragment.setVisibility(View.GONE);
                    textOne.setText("空空如也");
                    textTwo.setVisibility(View.GONE);
                }
            } else {
                // A nonzero err only shows the server message as a toast; the views keep the state
                // set above.
                ToastUtil.showText(CSInformationListActivity.this, msg);
            }
        }
    }

    /**
     * Switches the placeholder to one of two error states, chosen by NetUtil: no network, or load
     * failed. Then it shows the retry view and hides the list.
     */
    public void errorData() {
        // textOne is null after unbind; returning here avoids touching cleared views.
        if (textOne == null) {
            return;
        }
        Log.e("tag", "errorData: ");
        if (!NetUtil.isNetworkAvailable(this)) {
            textOne.setText(getResources().getString(R.string.nonet));
            textTwo.setText(getResources().getString(R.string.nonets));
            imgNet.setBackground(getResources().getDrawable(R.mipmap.net));
        } else {
            imgNet.setBackground(getResources().getDrawable(R.mipmap.load_fail));
            textOne.setText(getResources().getString(R.string.data_load_fail));
            textTwo.setText(getResources().getString(R.string.click_reload));
        }
        textTwo.setVisibility(View.VISIBLE);
        retry.setVisibility(View.VISIBLE);
        netLin.setVisibility(View.VISIBLE);
        collectCourseFragment.setVisibility(View.GONE);

    }


    @Override
    public void onFaile(String msg) {
        dismissLoading();
        Log.e("tag", "onFaile: "+msg );
        errorData();
    }

    @Override
    public int getActivityLayoutId() {
        return R.layout.activity_cs_information_list;
    }

}
