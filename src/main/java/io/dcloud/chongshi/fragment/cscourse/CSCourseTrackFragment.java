/*
 * Shows the user's course-track records as a paged list grouped by year, with empty-state and
 * error panels. getData sends the current page with a page size of 10 through
 * CSCourseHistoryPresenter, which reports back to this view through onScuess or onFaile. Each
 * successful non-empty reply is merged into listBeanList, regrouped into one CSCourseTackBean per
 * year, and handed to the adapter. page and listBeanList are shared by every path: load-more
 * raises page, while pull-to-refresh and onResume reset it to 1 and drop the rows. Failures show
 * the netLin panel, whose retry button calls getData again.
 */
package io.dcloud.chongshi.fragment.cscourse;

import android.content.Intent;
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
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import io.dcloud.chongshi.R;
import io.dcloud.chongshi.activity.home.CSHomeActivity;
import io.dcloud.chongshi.adapter.cscourse.CSCourseTrackAdapter;
import io.dcloud.chongshi.base.BaseFragment;
import io.dcloud.chongshi.bean.cscourse.CSCourseTackBean;
import io.dcloud.chongshi.bean.cscourse.CSCourseTrackBean;
import io.dcloud.chongshi.presenter.Contract;
import io.dcloud.chongshi.presenter.cscourse.CSCourseHistoryPresenter;
import io.dcloud.chongshi.util.DateUtil;
import io.dcloud.chongshi.util.NetUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class CSCourseTrackFragment extends BaseFragment implements Contract.BaseView {

    /**
     * One-based page number sent with each request.
     */
    private int page = 1;
    /**
     * Scratch list holding one year-only entry per loaded item, rebuilt on every successful reply
     * before years are deduplicated.
     */
    private List<CSCourseTackBean> CSCourseTackBeans;
    @BindView(R.id.course_record_recycler_view)
    RecyclerView courseRecordRecyclerView;
    @BindView(R.id.course_record_foot)
    ClassicsFooter courseRecordFoot;
    @BindView(R.id.course_record_refreshLayout)
    SmartRefreshLayout courseRecordRefreshLayout;
    @BindView(R.id.course_record_framelayout)
    FrameLayout courseRecordFramelayout;
    @BindView(R.id.course_record_empty_img)
    ImageView courseRecordEmptyImg;
    @BindView(R.id.course_record_empty_text)
    TextView courseRecordEmptyText;
    @BindView(R.id.course_record_empty_btn)
    TextView courseRecordEmptyBtn;
    @BindView(R.id.course_record_empty_rl)
    RelativeLayout courseRecordEmptyRl;
    @BindView(R.id.rl)
    RelativeLayout rl;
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
     * All items received since page 1 was last loaded. Each later page is appended here, so
     * grouping always runs over every page loaded so far.
     */
    private List<CSCourseTrackBean.DataBean.ListBean> listBeanList;
    /**
     * Built on the first non-empty reply and reused afterwards through setData.
     */
    private CSCourseTrackAdapter CSCourseTrackAdapter;

    @Override
    protected void initVCS(View rootView) {
        // The error panel stays hidden until a request fails.
        netLin.setVisibility(View.GONE);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        Log.e("tag", "isVisibleToUser: ");
        // Each time the fragment becomes visible it requests the current page again.
        if (isVisibleToUser) {
            getData();
            //加载数据
        }
    }

    @Override
    protected void initDCS() {
        //初始化
        page = 1;
        // onResume and onScuess use listBeanList without a null check, so it has to be created
        // here before they run.
        listBeanList = new ArrayList<>();

        courseRecordRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                //加载操作
                courseRecordRecyclerView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        page++;
                        getData();
                        // The delayed task can run after the views have been unbound, which leaves
                        // this field null.
                        if (courseRecordRefreshLayout == null) {
                            return;
                        }
                        courseRecordRefreshLayout.finishLoadMore();
                    }
                }, 2000);
            }
        });
        courseRecordRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                courseRecordRecyclerView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Refresh goes back to page 1 and drops the accumulated rows before asking
                        // again.
                        page = 1;
                        if (listBeanList != null) {
                            listBeanList.clear();
                            if (CSCourseTrackAdapter != null) {
                                CSCourseTrackAdapter.notifyDataSetChanged();
                            }
                        }
                        getData();
                        if (courseRecordRefreshLayout == null) {
                            return;
                        }
                        courseRecordRefreshLayout.finishRefresh();
                    }
                }, 2000);
            }
        });
        retry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The loading indicator is dismissed by onScuess or onFaile.
                showLoading();
                getData();
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // The list reloads from page 1, so the rows already shown are dropped.
        page = 1;
        listBeanList.clear();
        getData();
    }

    public void getData() {
        // A new presenter is made for each request and reports back to this fragment.
        CSCourseHistoryPresenter mSCCoursePresenter = new CSCourseHistoryPresenter(this);
        Map<String, Object> map = new HashMap<>();
        map.put("page", page);
        // The page size of 10 must match the check in onScuess that treats a shorter page as the
        // last one.
        map.put("count", 10);
        mSCCoursePresenter.track(returnToken(getActivity()), map);
    }

    @Override
    public void onScuess(Object data) {
        dismissLoading();
        // Views are null after unbind, so a late response of any kind stops here.
        if (netLin == null) {
            return;
        }
        // Replies of any other type are ignored, apart from the loading dismissal above.
        if (data instanceof CSCourseTrackBean) {
            CSCourseTrackBean mCSCourseTrackBean = (CSCourseTrackBean) data;
            // An err of 0 means success; any other value shows the load-failure panel through
            // loadFail.
            if (mCSCourseTrackBean.getErr() == 0) {
                CSCourseTrackBean.DataBean dataBean = mCSCourseTrackBean.getData();
                if (dataBean != null) {
                    netLin.setVisibility(View.GONE);
                    rl.setVisibility(View.VISIBLE);
                    int total = dataBean.getTotal();
                    //得到日期集合
                    CSCourseTackBeans = new ArrayList<>();
                    List<CSCourseTrackBean.DataBean.ListBean> list = dataBean.getList();
                    if (list != null && list.size() > 0) {
                        // A reply with fewer than 10 items, such as 7, ends load-more. A full page
                        // of exactly 10 leaves it on, so the next request may come back empty and
                        // take the else branch below.
                        if (list.size() < 10) {
                            courseRecordRefreshLayout.finishLoadMoreWithNoMoreData();
                        }
                        // A page-1 reply replaces the list, as both onResume and a visible hint
                        // may ask for page 1.
                        if (page == 1) {
                            listBeanList.clear();
                        }
                        listBeanList.addAll(list);
                        // Every loaded item, not only this page's items, gets one year-only entry,
                        // so items in years Y1, Y1, Y2 give three entries.
                        for (int i = 0; i < listBeanList.size(); i++) {
                            int cord_at = listBeanList.get(i).getCord_at();
                            String year = DateUtil.getYear(cord_at);
                            CSCourseTackBean mCSCourseTackBean = new CSCourseTackBean();
                            mCSCourseTackBean.setTime(year);
                            CSCourseTackBeans.add(mCSCourseTackBean);
                        }
                        // 使用HashSet消除相同的年份
                        Set<String> uniqueYears = new HashSet<>();
                        List<CSCourseTackBean> uniqueBeans = new ArrayList<>();

                        for (CSCourseTackBean bean : CSCourseTackBeans) {
                            if (uniqueYears.add(bean.getTime())) {
                                uniqueBeans.add(bean);
                            }
                        }
                        // For each distinct year, the matching items are collected in load order.
                        // setListBeans is called again with the same growing list each time a
                        // match is found, so the bean ends up holding all of them.
                        for (int i = 0; i < uniqueBeans.size(); i++) {

                            String year = uniqueBeans.get(i).getTime();
                            CSCourseTackBean bean = uniqueBeans.get(i);
                            List<CSCourseTrackBean.DataBean.ListBean> mListBeans = new ArrayList<>();
                            for (int i1 = 0; i1 < listBeanList.size(); i1++) {
                                int cord_at = listBeanList.get(i1).getCord_at();
                                CSCourseTrackBean.DataBean.ListBean listBean = listBeanList.get(i1);
                                String mYear = DateUtil.getYear(cord_at);
                                if (year.equals(mYear)) {
                                    mListBeans.add(listBean);
                                    bean.setListBeans(mListBeans);
                                }
                            }
                        }
                        // The first non-empty reply creates the adapter and layout manager; later
                        // replies replace its data with the regrouped years.
                        if (CSCourseTrackAdapter == null && courseRecordRecyclerView != null) {
                            CSCourseTrackAdapter = new CSCourseTrackAdapter(uniqueBeans, getContext());
                            courseRecordRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
                            courseRecordRecyclerView.setAdapter(CSCourseTrackAdapter);
                        } else {
                            CSCourseTrackAdapter.setData(uniqueBeans);
                        }

                    } else {
                        // An empty page shows the empty state only when the server reports no
                        // records at all. An empty later page leaves the rows already shown in
                        // place.
                        if (total == 0) {
                            courseRecordEmptyRl.setVisibility(View.VISIBLE);
                        }

                    }
                } else {
                    // A successful reply with no data object is treated as having no records.
                    courseRecordEmptyRl.setVisibility(View.VISIBLE);
                }
            } else {
                loadFail();
            }
        }
    }

    @Override
    public void onFaile(String errMsg) {
        dismissLoading();
        // textOne is null once the views are unbound, so a reply that arrives late stops here.
        if (textOne == null) {
            return;
        }
        // The no-network message is chosen when no connection is available; otherwise the generic
        // load-failure message is shown.
        if (!NetUtil.isNetworkAvailable(getContext())) {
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
        rl.setVisibility(View.GONE);
        // The empty state is hidden too, so that only the error panel is visible.
        courseRecordEmptyRl.setVisibility(View.GONE);
    }

    /**
     * Shows the same failure panel as onFaile's connected branch, for replies with a nonzero err.
     * It has no unbound-view check and leaves the empty state as it is.
     */
    public void loadFail() {
        dismissLoading();
        imgNet.setBackground(getResources().getDrawable(R.mipmap.load_fail));
        textOne.setText(getResources().getString(R.string.data_load_fail));
        textTwo.setText(getResources().getString(R.string.click_reload));
        retry.setVisibility(View.VISIBLE);
        netLin.setVisibility(View.VISIBLE);
        rl.setVisibility(View.GONE);
    }

    @Override
    public int getFragmentLayoutId() {
        return R.layout.fragment_cs_course_track;
    }

    /**
     * Both views are bound, but only the empty-state button has a case: it opens CSHomeActivity
     * with a tab extra of 2. A tap on the text does nothing.
     */
    @OnClick({R.id.course_record_empty_text, R.id.course_record_empty_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.course_record_empty_btn:
                Intent intent = new Intent(getContext(), CSHomeActivity.class);
                intent.putExtra("tab", 2);
                startActivity(intent);
                break;
        }
    }
}
