/*
 * Shows the user's collected courses. getCsCollectCourseData asks CSTopicCollPresenter for the
 * list with the user's token, and the presenter answers through onScuess or onFaile. A non-empty
 * list fills the recycler view with a new adapter. An empty or missing list shows the noData
 * panel, and a failure shows the errorData panel; both panels reuse netLin and hide the list. The
 * retry button's current text decides what a tap does: "去听课" opens the home screen, and any other
 * text reloads the list.
 */
package io.dcloud.chongshi.activity.cscourse;

import android.content.Intent;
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
import io.dcloud.chongshi.activity.home.CSHomeActivity;
import io.dcloud.chongshi.adapter.cscourse.CSCollectCourseAdapter;
import io.dcloud.chongshi.adapter.cscourse.CSCollectCourseTwoAdapter;
import io.dcloud.chongshi.base.BaseActivity;
import io.dcloud.chongshi.bean.csmine.CSCollProBean;
import io.dcloud.chongshi.presenter.Contract;
import io.dcloud.chongshi.presenter.csmy.CSTopicCollPresenter;
import io.dcloud.chongshi.util.NetUtil;
import io.dcloud.chongshi.util.SharePreferentionUtil;
import io.dcloud.chongshi.util.ToastUtil;

import java.util.List;

/**
 * @Description : 功能：已收藏课程
 */
public class CSCollectCourseActivity extends BaseActivity implements Contract.BaseView {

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
    @BindView(R.id.collect_course_null_img)
    ImageView collectCourseNullImg;
    @BindView(R.id.collect_course_null_text)
    TextView collectCourseNullText;
    @BindView(R.id.collect_course_null_btn)
    TextView collectCourseNullBtn;
    @BindView(R.id.collect_course_null)
    RelativeLayout collectCourseNull;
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
    @BindView(R.id.retry)
    TextView retry;
    @BindView(R.id.net_lin)
    LinearLayout netLin;
    private List<String> list;
    private CSCollectCourseAdapter CSCollectCourseAdapter;
    private CSCollectCourseTwoAdapter CSCollectCourseTwoAdapter;
    private String name;

    @Override
    public int getActivityLayoutId() {
        return R.layout.activity_cs_collect_course_actiity;

    }

    @Override
    protected void initVCS() {
        toolbarTitle.setText("收藏课程");
    }

    @Override
    protected void onResume() {
        super.onResume();
        getCsCollectCourseData();
    }

    /**
     * Load-more is switched on but marked as having no more data straight away, so only
     * pull-to-refresh fetches the list. REFRESH_FOOTER_NOTHING is a static field, so blanking it
     * changes the no-more text of every ClassicsFooter in the app, not just this one.
     */
    @Override
    protected void initDCS() {
        collectCourseRefreshLayout.setEnableLoadMore(true);
        collectCourseRefreshLayout.finishLoadMoreWithNoMoreData();
        ClassicsFooter.REFRESH_FOOTER_NOTHING = "";

        getCsCollectCourseData();

        collectCourseRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                if (isFinishing()) {
                    return;
                }
                // Waits 2000 ms, then sends a new request and ends the refresh animation at once,
                // without waiting for the response. The null check covers the case where unbind
                // has cleared the views during the delay.
                collectCourseRecyclerView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        getCsCollectCourseData();
                        if (collectCourseRefreshLayout == null) {
                            return;
                        }
                        collectCourseRefreshLayout.finishRefresh();
                    }
                }, 2000);


            }
        });
    }


    /**
     * 获取收藏课程列表
     */
    public void getCsCollectCourseData() {
        /**
         * 请求收藏课程列表
         */
        CSTopicCollPresenter csCollProPresenter = new CSTopicCollPresenter(this);
        // A new presenter is made on every call; the result comes back through onScuess or onFaile
        // below.
        csCollProPresenter.collPro(returnToken(this));
    }

    @Override
    public void onScuess(Object object) {
        // The loading overlay is dismissed before the type check, so it closes even when the
        // result is not a CSCollProBean.
        dismissLoading();
        if (object instanceof CSCollProBean) {
            CSCollProBean courseListBean = (CSCollProBean) object;
            int err = courseListBean.getErr();
            String msg = courseListBean.getMsg();
            // unbind sets the bound views to null, so a response that arrives after unbinding
            // stops here. The retry text is reset to "去听课" before err is checked, so a tap on it
            // opens the home screen unless errorData later sets it to "重新加载". When err is non-zero
            // only a toast is shown and the panels keep their previous state.
            if (retry == null) {
                return;
            }
            retry.setText("去听课");
            if (err != 0) {
                ToastUtil.showText(this, msg);
            } else {
                List<CSCollProBean.DataBean> data = courseListBean.getData();
                // A null list and an empty list both lead to the same empty-state panel.
                if (data != null) {
                    if (data.size() > 0) {
                        if (netLin == null) {
                            return;
                        }
                        netLin.setVisibility(View.GONE);
                        collectCourseRecyclerView.setVisibility(View.VISIBLE);
                        /**
                         * 这里实现收藏列表适配器
                         */
                        CSCollectCourseAdapter cscCollectCourseAdapter = new CSCollectCourseAdapter(data, this);
                        collectCourseRecyclerView.setLayoutManager(new LinearLayoutManager(this));
                        collectCourseRecyclerView.setAdapter(cscCollectCourseAdapter);

                        /**
                         * 列表条目点击事件
                         */
                        cscCollectCourseAdapter.setEvent(new CSCollectCourseAdapter.EventT() {
                            @Override
                            public void joinClass(CSCollProBean.DataBean.CollClassListBean bean, int collId, String name) {
                                String s_class_url = bean.getS_class_url();
                                SharePreferentionUtil.getInstance(CSCollectCourseActivity.this).putSP("class_url", s_class_url);
                                Intent intent = new Intent(CSCollectCourseActivity.this, CSCollectCourseListActivity.class);
                                intent.putExtra("coll_id", collId + "");
                                intent.putExtra("name", name);
                                startActivity(intent);
                            }
                        });


                    } else {
                        noData();
                    }
                } else {
                    noData();
                }
            }
        }
    }

    /**
     * Returns early once the views are unbound. NetUtil picks between the no-network and the
     * load-failed texts and icons. The retry text "重新加载" makes onViewClicked reload the list
     * instead of opening the home screen.
     */
    public void errorData() {
        if (textOne == null) {
            return;
        }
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
        retry.setText("重新加载");
        retry.setVisibility(View.VISIBLE);
        netLin.setVisibility(View.VISIBLE);
        collectCourseRecyclerView.setVisibility(View.GONE);

    }

    /**
     * Shows the empty state in the same netLin panel with its own icon and a gray message, and
     * hides the second line of text. The retry text "去听课" makes the button open the home screen.
     */
    public void noData() {
        netLin.setVisibility(View.VISIBLE);
        collectCourseRecyclerView.setVisibility(View.GONE);
        imgNet.setBackgroundResource(R.mipmap.cs_no_wushou);
        textOne.setText("还没有收藏课程哦～");
        textOne.setTextColor(getResources().getColor(R.color.use_gray));
        textTwo.setVisibility(View.GONE);
        retry.setText("去听课");
        retry.setVisibility(View.VISIBLE);
    }

    @Override
    public void onFaile(String result) {
        dismissLoading();
        errorData();
    }

    /**
     * The retry case depends on the text that onScuess, noData and errorData last set on the
     * button.
     */
    @OnClick({R.id.im_back, R.id.retry, R.id.collect_course_null_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.im_back:
                finish();
                break;
            case R.id.retry:
                if (retry.getText().toString().equals("去听课")) {
                    // Opens CSHomeActivity with extra "tab" set to 2 and closes this screen.
                    Intent intent = new Intent(this, CSHomeActivity.class);
                    intent.putExtra("tab", 2);
                    startActivity(intent);
                    finish();
                } else {
                    // This showLoading is closed by dismissLoading in onScuess or onFaile.
                    showLoading();
                    getCsCollectCourseData();
                }
                break;
        }
    }
}
