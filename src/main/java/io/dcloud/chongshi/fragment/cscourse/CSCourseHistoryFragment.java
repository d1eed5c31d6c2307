/*
 * Shows a paged history of course records grouped into "today", "within a week" and "earlier"
 * sections. Pages of ten are requested through CSCourseHistoryPresenter, which answers through
 * onScuess or onFaile. Each successful page is appended to endlist, then the three group lists are
 * rebuilt from the whole accumulated list. Only non-empty groups are handed to the adapter.
 * Pull-to-refresh resets the page and empties every list before requesting page one, while
 * load-more advances the page. Failures swap the list area for a load-failure or no-network panel
 * with a retry button.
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
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;

import io.dcloud.chongshi.R;
import io.dcloud.chongshi.activity.home.CSHomeActivity;
import io.dcloud.chongshi.adapter.cscourse.CSCourseHistoryAdapter;
import io.dcloud.chongshi.base.BaseFragment;
import io.dcloud.chongshi.bean.cscourse.CSCourseHistoryBean;
import io.dcloud.chongshi.bean.cscourse.CSRecodeHistory;
import io.dcloud.chongshi.presenter.Contract;
import io.dcloud.chongshi.presenter.cscourse.CSCourseHistoryPresenter;
import io.dcloud.chongshi.util.DateUtil;
import io.dcloud.chongshi.util.NetUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Implements BaseView so the presenter can report results back through onScuess and onFaile.
 */
public class CSCourseHistoryFragment extends BaseFragment implements Contract.BaseView {
    @BindView(R.id.course_record_recycler_view)
    RecyclerView courseRecordRecyclerView;
    @BindView(R.id.course_record_empty_img)
    ImageView courseRecordEmptyImg;
    @BindView(R.id.course_record_empty_btn)
    TextView courseRecordEmptyBtn;
    @BindView(R.id.course_record_empty_text)
    TextView courseRecordEmptyText;
    @BindView(R.id.course_record_empty_rl)
    RelativeLayout courseRecordEmptyRl;
    @BindView(R.id.course_record_refreshLayout)
    SmartRefreshLayout courseRecordRefreshLayout;
    @BindView(R.id.course_record_foot)
    ClassicsFooter courseRecordFoot;
    @BindView(R.id.course_record_framelayout)
    FrameLayout courseRecordFramelayout;
    @BindView(R.id.img_net)
    ImageView imgNet;
    @BindView(R.id.net_lin)
    LinearLayout netLin;
    @BindView(R.id.rl)
    RelativeLayout rl;
    @BindView(R.id.text_one)
    TextView textOne;
    @BindView(R.id.text_two)
    TextView textTwo;
    @BindView(R.id.retry)
    TextView retry;

    /**
     * Three fixed group holders in the order today, within a week, earlier; onScuess addresses
     * them by index 0, 1 and 2, so that order must be kept.
     */
    private List<CSRecodeHistory> newRecodeHistories;
    private CSCourseHistoryAdapter CSCourseHistoryAdapter;
    /**
     * One-based page number sent with each request; load-more increments it and refresh resets it
     * to 1.
     */
    private int page = 1;
    /**
     * Every item received since the last refresh; the groups are always recomputed from this list,
     * not from the latest page alone.
     */
    private List<CSCourseHistoryBean.DataBean.ListBean> endlist;
    /**
     * Items dated today. The holder at index 0 keeps a reference to this same list, so clearing it
     * also empties that group.
     */
    private List<CSCourseHistoryBean.DataBean.ListBean> beanList;
    /**
     * Items that fall in the "earlier" group, shared by reference with the holder at index 2.
     */
    private List<CSCourseHistoryBean.DataBean.ListBean> longAgo;
    /**
     * Items for the "within a week" group, shared by reference with the holder at index 1.
     */
    private List<CSCourseHistoryBean.DataBean.ListBean> weekList;

    /**
     * 加载布局
     */
    @Override
    public int getFragmentLayoutId() {
        return R.layout.fragment_cs_course_history;
    }

    /**
     * 初始化视图
     */
    @Override
    protected void initVCS(View view) {
        // The error panel starts hidden until a request fails.
        netLin.setVisibility(View.GONE);
        newRecodeHistories = new ArrayList<>();
        CSRecodeHistory csRecodeHistory = new CSRecodeHistory();
        csRecodeHistory.setTitle("今天");
        newRecodeHistories.add(csRecodeHistory);
        CSRecodeHistory csRecodeHistory2 = new CSRecodeHistory();
        csRecodeHistory2.setTitle("一周内");
        newRecodeHistories.add(csRecodeHistory2);
        CSRecodeHistory csRecodeHistory3 = new CSRecodeHistory();
        csRecodeHistory3.setTitle("更早");
        newRecodeHistories.add(csRecodeHistory3);
        // Waits 2000 ms, then asks for the next page. finishLoadMore is called right after the
        // request is issued, not when its response arrives. The null check covers a delayed
        // callback that runs after the views were unbound.
        courseRecordRefreshLayout.setOnLoadMoreListener(refreshLayout -> courseRecordRecyclerView.postDelayed(() -> {
            if (courseRecordRefreshLayout == null) {
                return;
            }
            page++;
            getCsCourseData();
            courseRecordRefreshLayout.finishLoadMore();
        }, 2000));

        courseRecordRefreshLayout.setOnRefreshListener(refreshLayout -> courseRecordRecyclerView.postDelayed(() -> {
            if (courseRecordRefreshLayout == null) {
                return;
            }
            // The page and all lists are reset before the request, so the fresh page one is not
            // appended to stale rows.
            page = 1;
            if (endlist != null) {
                endlist.clear();
            }

            if (beanList != null) {
                beanList.clear();
            }

            if (longAgo != null) {
                longAgo.clear();
            }

            if (weekList != null) {
                weekList.clear();
            }

            // The group lists the adapter shows have just been emptied in place, so it is told to
            // redraw.
            if (CSCourseHistoryAdapter != null) {
                CSCourseHistoryAdapter.notifyDataSetChanged();
            }
            getCsCourseData();
            courseRecordRefreshLayout.finishRefresh();
        }, 2000));
    }

    @Override
    protected void initDCS() {
        // onScuess calls addAll and clear on these lists without null checks, so they must exist
        // before the first response arrives.
        endlist = new ArrayList<>();
        beanList = new ArrayList<>();
        longAgo = new ArrayList<>();
        weekList = new ArrayList<>();
        getCsCourseData();
        retry.setOnClickListener(view -> {
            showLoading();
            getCsCourseData();
        });
        retry.setOnClickListener(view -> {
            showLoading();
            getCsCourseData();
        });
    }

    // 获取数据的请求
    public void getCsCourseData() {
        // A new presenter is built for each request. The count of 10 matches the "fewer than 10
        // means no more data" check in onScuess.
        CSCourseHistoryPresenter csCourseHistoryPresenter = new CSCourseHistoryPresenter(this);
        Map<String, Object> map = new HashMap<>();
        map.put("page", page);
        map.put("count", 10);
        Map<String, Object> token = returnToken(getActivity());
        csCourseHistoryPresenter.history(token, map);
    }

    public void getDatas() {
        CSCourseHistoryPresenter csCourseHistoryPresenter = new CSCourseHistoryPresenter(this);
        Map<String, Object> map = new HashMap<>();
        map.put("page", page);
        Map<String, Object> token = returnToken(getActivity());
        csCourseHistoryPresenter.history(token, map);
    }


    @Override
    public void onScuess(Object o) {
        // The loading indicator is dismissed before the view check, so it goes away even when the
        // response arrives after the views are gone.
        dismissLoading();
        if (netLin == null) {
            return;
        }
        if (o instanceof CSCourseHistoryBean) {
            CSCourseHistoryBean csCourseHistoryBean = (CSCourseHistoryBean) o;
            // An err value of 0 means success; any other value shows the failure panel.
            if (csCourseHistoryBean.getErr() == 0) {
                if (csCourseHistoryBean.getData() != null) {
                    List<CSCourseHistoryBean.DataBean.ListBean> list = csCourseHistoryBean.getData().getList();
                    int total = csCourseHistoryBean.getData().getTotal();
                    if (netLin == null) {
                        return;
                    }
                    netLin.setVisibility(View.GONE);
                    rl.setVisibility(View.VISIBLE);
                    if (list != null && list.size() > 0) {
                        courseRecordRecyclerView.setVisibility(View.VISIBLE);
                        courseRecordEmptyRl.setVisibility(View.GONE);
                        //少于10条 没有更多数据
                        if (list.size() < 10) {
                            courseRecordRefreshLayout.finishLoadMoreWithNoMoreData();
                        }
                        endlist.addAll(list);
                        // the groups are rebuilt from the whole accumulated list
                        beanList.clear();
                        longAgo.clear();
                        weekList.clear();
                        // Each item's cord_at time is classified into one group. Today's items go
                        // first. Otherwise the item's date string is compared with the dates one
                        // and seven days back. An item matching none of the branches stays in
                        // endlist but is shown in no group.
                        for (int i = 0; i < endlist.size(); i++) {
                            CSCourseHistoryBean.DataBean.ListBean listBean = endlist.get(i);
                            endlist.get(i).getCord_s_id();
                            int cord_at = endlist.get(i).getCord_at();
                            boolean today = DateUtil.isToday(cord_at);
                            String stringTimesss = DateUtil.getStringTimesss(cord_at);
                            String oldDate = DateUtil.getOldDate(-7);
                            String weekHistory = DateUtil.getOldDate(-1);
                            int i1 = DateUtil.timeCompares(stringTimesss, weekHistory);
                            int i2 = DateUtil.timeCompares(stringTimesss, oldDate);
                            if (today) {
                                beanList.add(listBean);
                                // The holder is reassigned the same list on every match, so
                                // repeating the assignment is harmless.
                                newRecodeHistories.get(0).setNewCourseHistoryBeans(beanList);
                            } else if (i2 == 3) {
                                longAgo.add(listBean);
                                newRecodeHistories.get(2).setNewCourseHistoryBeans(longAgo);
                            } else if (i2 == 1 && i1 == 3 || i1 == 2 || i2 == 2) {
                                weekList.add(listBean);
                                newRecodeHistories.get(1).setNewCourseHistoryBeans(weekList);
                            }
                        }
                        // Only non-empty groups are copied into fresh holders, keeping the order
                        // today, week, earlier. For example, if all items are older, the result
                        // holds a single entry titled "更早".
                        List<CSRecodeHistory> result = new ArrayList<>();
                        for (int i = 0; i < newRecodeHistories.size(); i++) {
                            String title = newRecodeHistories.get(i).getTitle();
                            List<CSCourseHistoryBean.DataBean.ListBean> newCourseHistoryBeans = newRecodeHistories.get(i).getNewCourseHistoryBeans();
                            if (newCourseHistoryBeans != null && newCourseHistoryBeans.size() > 0) {
                                CSRecodeHistory courseHistoryResult = new CSRecodeHistory();
                                courseHistoryResult.setNewCourseHistoryBeans(newCourseHistoryBeans);
                                courseHistoryResult.setTitle(title);
                                result.add(courseHistoryResult);
                            }
                        }
                        // The adapter and layout manager are created on the first non-empty page;
                        // later pages only replace the adapter's data.
                        if (CSCourseHistoryAdapter == null) {
                            CSCourseHistoryAdapter = new CSCourseHistoryAdapter(result, getContext());
                            courseRecordRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
                            courseRecordRecyclerView.setAdapter(CSCourseHistoryAdapter);
                        } else {
                            CSCourseHistoryAdapter.setData(result);
                        }
                        if (CSCourseHistoryAdapter != null) {
                            CSCourseHistoryAdapter.setEvent((txt, position) -> {
                            });
                        }
                    } else {
                        // The empty state is shown only when the server reports zero records in
                        // total. An empty page past the end leaves the current list untouched.
                        if (total == 0) {
                            courseRecordEmptyRl.setVisibility(View.VISIBLE);
                            courseRecordRecyclerView.setVisibility(View.GONE);
                        }
                    }
                } else {
                    // A response with no data object shows the empty state but does not hide the
                    // recycler view.
                    courseRecordEmptyRl.setVisibility(View.VISIBLE);
                }
            } else {
                loadFail();
            }
        }

    }

    @Override
    public void onFaile(String msg) {
        // The textOne check covers a failure that arrives after the views were unbound, before
        // loadFail would touch them.
        Log.e("tag", "onFaile: " + msg);
        dismissLoading();
        if (textOne == null) {
            return;
        }
        loadFail();
        // The empty-state layout is hidden so it does not show alongside the failure panel.
        courseRecordEmptyRl.setVisibility(View.GONE);
    }


    /**
     * Picks the "load failed" or the "no network" image and texts depending on whether the network
     * is currently available. It then shows the retry panel and hides the main content.
     */
    public void loadFail() {
        dismissLoading();
        boolean networkAvailable = NetUtil.isNetworkAvailable(getContext());
        imgNet.setBackground(getResources().getDrawable(networkAvailable ? R.mipmap.load_fail : R.mipmap.net));
        textOne.setText(getResources().getString(networkAvailable ? R.string.data_load_fail : R.string.nonet));
        textTwo.setText(networkAvailable ? getResources().getString(R.string.click_reload) : getResources().getString(R.string.nonets));
        retry.setVisibility(View.VISIBLE);
        netLin.setVisibility(View.VISIBLE);
        rl.setVisibility(View.GONE);
    }

    /**
     * Only the empty-state button has a case: it opens CSHomeActivity with the extra "tab" set to
     * 2. Any other id falls through and does nothing.
     */
    @OnClick({2131296681, 2131296678})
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
