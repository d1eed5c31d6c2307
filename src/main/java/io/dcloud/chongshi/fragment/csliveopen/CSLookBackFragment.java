/*
 * Shows a paged list of past live-stream playbacks, grouped by year. Initial setup, becoming
 * visible again, pull-to-refresh, load-more and the retry button each set `page` and call getData.
 * getData builds a request from shared preferences and passes it to the presenter, which answers
 * through onScuess or onFaile. A playback reply is appended to `endList`, and the whole
 * accumulated list is then regrouped by year and handed to the adapter. A project-list reply makes
 * a second playback request. `page`, `endList` and the adapter are shared by these paths, and any
 * failure swaps the list for a network/error panel.
 */
package io.dcloud.chongshi.fragment.csliveopen;

import android.os.Bundle;
import android.text.TextUtils;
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

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import io.dcloud.chongshi.R;
import io.dcloud.chongshi.adapter.cslive.CSOpenBackAdapter;
import io.dcloud.chongshi.base.BaseFragment;
import io.dcloud.chongshi.base.CSConstants;
import io.dcloud.chongshi.bean.cscourse.CSCourseProlistBean;
import io.dcloud.chongshi.bean.cslive.CSLiveStreamBean;
import io.dcloud.chongshi.bean.cslive.CSLiveStreamListBean;
import io.dcloud.chongshi.bean.csmine.CSLoginBean;
import io.dcloud.chongshi.presenter.Contract;
import io.dcloud.chongshi.presenter.cslive.CSLivePresenter;
import io.dcloud.chongshi.util.DateUtil;
import io.dcloud.chongshi.util.GsonUtil;
import io.dcloud.chongshi.util.NetUtil;
import io.dcloud.chongshi.util.SharePreferentionUtil;
import io.dcloud.chongshi.util.SortListUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.greenrobot.essentials.StringUtils;

/**
 * 往期回顾在线
 */
public class CSLookBackFragment extends BaseFragment implements Contract.BaseView {


    /**
     * These views are assigned by CSLookBackFragment_ViewBinding and set back to null by its
     * unbind, which is why later code checks courseRecordRefreshLayout or textOne for null before
     * touching views.
     */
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
    @BindView(R.id.course_record_empty_rl)
    RelativeLayout courseRecordEmptyRl;



    /**
     * Bundle keys that newInstance writes and onCreate reads back into mParam1 and mParam2.
     */
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    private String mParam1;
    private String mParam2;


    /**
     * Built lazily in onScuess; getData and the refresh listener set it to null on a first-page
     * request, so the next successful reply creates a fresh adapter and layout manager.
     */
    private CSOpenBackAdapter newPlaybackTimeAdapter;
    /**
     * 1-based page number sent as "page"; reset to 1 on setup, on becoming visible and on refresh,
     * and incremented only by load-more.
     */
    private int page = 1;
    /**
     * Rows from every page loaded so far; emptied whenever page 1 is requested or returned, and
     * regrouped in full on each successful reply.
     */
    private List<CSLiveStreamBean.DataBean.ListBean> endList;
    /**
     * Views of the failure panel, filled and shown by loadFail.
     */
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
    @BindView(R.id.rl)
    RelativeLayout rl;

    public CSLookBackFragment() {
        // Required empty public constructor
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param param1 Parameter 1.
     * @param param2 Parameter 2.
     * @return A new instance of fragment CSLookBackFragment.
     */
    public static CSLookBackFragment newInstance(String param1, String param2) {
        CSLookBackFragment fragment = new CSLookBackFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments are null when the fragment was made with the bare constructor instead of
        // newInstance.
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }


    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // On becoming visible, reload from the first page and re-enable load-more, which
        // finishLoadMoreWithNoMoreData may have switched off on an earlier short page.
        if (!hidden) {
            page = 1;
            getData();
            if (courseRecordRefreshLayout != null) {
                courseRecordRefreshLayout.setNoMoreData(false);
            }
        }
    }

    @Override
    protected void initVCS(View inflate) {
        // Keeps the failure panel hidden until loadFail shows it.
        netLin.setVisibility(View.GONE);
    }

    @Override
    protected void initDCS() {
        // endList must exist before the first reply, because onScuess clears and appends to it
        // without creating it.
        endList = new ArrayList<>();
        page = 1;
        getData();
        // Assigned on the class, so this text is used wherever ClassicsFooter reads this static
        // field, not only in this fragment's footer.
        ClassicsFooter.REFRESH_FOOTER_NOTHING = "没有更多了～";
        courseRecordRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Waits 2000 ms before asking for the next page; finishLoadMore runs once the
                // request is issued, not when its reply arrives.
                courseRecordRecyclerView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        page++;
                        getData();
                        if (courseRecordRefreshLayout != null) {
                            courseRecordRefreshLayout.finishLoadMore();
                        }
                    }
                }, 2000);
            }

        });
        courseRecordRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {

                // Starts over from page 1 with no accumulated rows and no adapter, so the reply
                // rebuilds the list from scratch.
                page = 1;
                if (endList != null) {
                    endList.clear();
                    if (newPlaybackTimeAdapter != null) {
                        newPlaybackTimeAdapter = null;
                    }
                }
                getData();
                if (courseRecordRefreshLayout != null) {
                    courseRecordRefreshLayout.finishRefresh();
                }
            }
        });
        retry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Retry repeats the request for the current page without resetting it.
                showLoading();
                getData();
            }
        });

    }

    /**
     * Replaced by a new presenter on every getData call; onScuess reuses the latest one for its
     * follow-up request.
     */
    private CSLivePresenter CSLivePresenter;

    /**
     * Builds the request map with page, count "10" and rule 2, then picks the "pid" source by the
     * stored "is_stu" value. For "2" it uses the ids in like_list; otherwise it uses the stored
     * project list, or calls openproject when that is empty, and the reply comes back to onScuess
     * as a CSCourseProlistBean. When is_stu is "2" and like_list is empty, no request is sent and
     * neither callback runs.
     */
    public void getData() {
        // A first-page request discards earlier rows and the adapter, so pages from a previous
        // load are not mixed in.
        if (endList != null && page == 1) {
            endList.clear();
            if (newPlaybackTimeAdapter != null) {
                newPlaybackTimeAdapter = null;
            }
        }
        CSLivePresenter = new CSLivePresenter(this);
        Map<String, Object> map = new HashMap<>();
        map.put("page", page);
        map.put("count", "10");
        map.put("rule", 2);
        SharePreferentionUtil.getInstance(getContext()).getSP(CSConstants.trialPid);
        if (SharePreferentionUtil.getInstance(getContext()).getSP("is_stu").equals("2")) {
            String like_list = SharePreferentionUtil.getInstance(getContext()).getSP("like_list");
            if (!TextUtils.isEmpty(like_list)) {
                List<Integer> list = new ArrayList<>();
                new GsonUtil();
                List<CSLoginBean.DataBean.PListBean> pListBeans = GsonUtil.toList(like_list, CSLoginBean.DataBean.PListBean.class);
                for (int i = 0; i < pListBeans.size(); i++) {
                    list.add(Integer.valueOf(pListBeans.get(i).getId()));
                }
                // Joins the ids with commas; for example, ids 3 and 7 give pid "3,7".
                map.put("pid", StringUtils.join(list, ","));
                CSLivePresenter.LiveLookBack(returnToken(getActivity()), map);
            }
        } else {
            String projectList = SharePreferentionUtil.getInstance(getContext()).getSP(CSConstants.PROJECTLIST);
            if (!TextUtils.isEmpty(projectList)) {
                List<CSCourseProlistBean.DataBean> dataBeanList = GsonUtil.toList(projectList, CSCourseProlistBean.DataBean.class);
                List<Integer> ids = new ArrayList<>();
                for (int i = 0; i < dataBeanList.size(); i++) {
                    ids.add(Integer.valueOf(dataBeanList.get(i).getId()));
                }
                map.put("pid", StringUtils.join(ids, ","));
                CSLivePresenter.LiveLookBack(returnToken(getActivity()), map);
            } else {
                // No stored project list, so fetch it first; the playback request is sent from
                // onScuess once the ids arrive.
                CSLivePresenter.openproject(returnToken(getActivity()));
            }
        }

    }

    @Override
    public void onScuess(Object data) {
        dismissLoading();
        if (data instanceof CSLiveStreamBean) {
            CSLiveStreamBean liveStreamBean = (CSLiveStreamBean) data;
            // err 0 marks success; any other value shows the failure panel.
            if (liveStreamBean.getErr() == 0) {
                List<CSLiveStreamListBean> newPlaybackTime = new ArrayList<>();
                CSLiveStreamBean.DataBean pData = liveStreamBean.getData();
                if (pData != null) {
                    List<CSLiveStreamBean.DataBean.ListBean> list = pData.getList();
                    if (list != null) {
                        // Views are already unbound, so stop before touching them.
                        if (courseRecordRefreshLayout == null) {
                            return;
                        }
                        // A page with fewer rows than the requested count of 10 is treated as the
                        // last; for example, 4 rows on page 3 stop further load-more events.
                        if (list.size() < 10) {
                            if (endList != null && page == 1) {
                                endList.clear();
                            }
                            courseRecordRefreshLayout.finishLoadMoreWithNoMoreData();//将不会再次触发加载更多事件
                        }
                        if (list.size() > 0) {
                            if (page == 1) {
                                endList.clear();
                            }
                            netLin.setVisibility(View.GONE);
                            rl.setVisibility(View.VISIBLE);
                            courseRecordEmptyRl.setVisibility(View.GONE);
                            courseRecordRecyclerView.setVisibility(View.VISIBLE);
                            // The new page is appended and every group is then rebuilt from all of
                            // endList, so a year whose rows span two pages ends up as one group.
                            endList.addAll(list);
                            // One holder per row, each carrying only the year taken from live_lat.
                            for (int i = 0; i < endList.size(); i++) {
                                CSLiveStreamListBean newPlaybackTimeBean = new CSLiveStreamListBean();
                                String substring = DateUtil.getYear(endList.get(i).getLive_lat());
                                newPlaybackTimeBean.setTime(substring);
                                newPlaybackTime.add(newPlaybackTimeBean);
                            }
                            //去除相同年数据
                            List<CSLiveStreamListBean> listTemp = new ArrayList<>();
                            // HashSet.add returns false for a year already seen, so only the first
                            // holder of each year is kept, in first-seen order.
                            Set<String> resultTemp = new HashSet<>();
                            for (CSLiveStreamListBean tempBean : newPlaybackTime) {
                                if (resultTemp.add(tempBean.getTime())) {
                                    listTemp.add(tempBean);
                                }
                            }
                            // Fills each year holder with the matching rows from endList, in
                            // endList order; for example, rows with years A, A, B give group A
                            // with 2 rows and group B with 1.
                            for (int i = 0; i < listTemp.size(); i++) {
                                String s = listTemp.get(i).getTime();
                                CSLiveStreamListBean newPlaybackTimeBean = listTemp.get(i);
                                List<CSLiveStreamBean.DataBean.ListBean> collect = new ArrayList<>();
                                for (int j = 0; j < endList.size(); j++) {
                                    String t = DateUtil.getYear(endList.get(j).getLive_lat());
                                    CSLiveStreamBean.DataBean.ListBean n_v = endList.get(j);
                                    if (s.equals(t)) {
                                        collect.add(n_v);
                                        newPlaybackTimeBean.setList(collect);

                                    }
                                }

                            }
                            // Orders the year groups by their "time" field, descending, through
                            // SortListUtil.
                            List<CSLiveStreamListBean> ser = SortListUtil.sort(listTemp, "time", "desc");
                            // The first reply after a reset creates the adapter and layout
                            // manager; later replies pass the rebuilt full grouping to setData.
                            if (newPlaybackTimeAdapter == null) {
                                newPlaybackTimeAdapter = new CSOpenBackAdapter(ser, getActivity());
                                courseRecordRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
                                courseRecordRecyclerView.setAdapter(newPlaybackTimeAdapter);
                            } else {
                                newPlaybackTimeAdapter.setData(ser);
                            }

                        } else {
                            // An empty later page leaves the rows already shown; the empty view
                            // appears only when nothing has been loaded.
                            if (endList.isEmpty()) {
                                noData();
                            }
                        }
                    } else {
                        noData();
                    }
                } else {
                    noData();
                }
            } else {
                loadFail();
            }
        } else if (data instanceof CSCourseProlistBean) {
            // Reply to openproject: turns the project ids into a comma-joined pid and issues the
            // playback request for the current page.
            CSCourseProlistBean cSCourseProlistBean = (CSCourseProlistBean) data;
            if (cSCourseProlistBean.getErr() == 0) {
                List<CSCourseProlistBean.DataBean> dataBeanList = cSCourseProlistBean.getData();
                if (dataBeanList != null) {
                    List<Integer> idList = new ArrayList<>();
                    for (int i = 0; i < dataBeanList.size(); i++) {
                        idList.add(Integer.valueOf(dataBeanList.get(i).getId()));
                    }
                    String join = StringUtils.join(idList, ",");
                    HashMap<String, Object> map = new HashMap<>();
                    map.put("pid", join);
                    map.put("page", page);
                    map.put("count", 10);
                    map.put("rule", 2);
                    CSLivePresenter.LiveLookBack(returnToken(getActivity()), map);
                }
            }
        }
    }

    /**
     * Hides the list and shows the empty-state view with its message.
     */
    public void noData() {
        courseRecordRecyclerView.setVisibility(View.GONE);
        courseRecordEmptyRl.setVisibility(View.VISIBLE);
        courseRecordEmptyText.setText("暂时还没有往期回顾哦～");

    }

    @Override
    public void onFaile(String msg) {
        Log.e("tag", "onFaile: " + msg);
        dismissLoading();
        // textOne is null once views are unbound, and loadFail would dereference it.
        if (textOne == null) {
            return;
        }
        loadFail();
    }

    /**
     * Uses the network state to pick the no-network or load-failed image and texts, then shows the
     * failure panel with its retry button and hides the list, its container and the empty view.
     */
    public void loadFail() {
        dismissLoading();
        boolean networkAvailable = NetUtil.isNetworkAvailable(getContext());
        imgNet.setBackground(getResources().getDrawable(networkAvailable ? R.mipmap.load_fail : R.mipmap.net));
        textOne.setText(getResources().getString(networkAvailable ? R.string.data_load_fail : R.string.nonet));
        textTwo.setText(getResources().getString(networkAvailable ? R.string.click_reload : R.string.nonets));
        retry.setVisibility(View.VISIBLE);
        netLin.setVisibility(View.VISIBLE);
        rl.setVisibility(View.GONE);
        courseRecordEmptyRl.setVisibility(View.GONE);
        courseRecordRecyclerView.setVisibility(View.GONE);
    }

    @Override
    public int getFragmentLayoutId() {
        return R.layout.fragment_cs_live;
    }
}
