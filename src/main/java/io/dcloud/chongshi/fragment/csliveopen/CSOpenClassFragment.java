/*
 * Shows a paged list of open classes, grouped by the key DateUtil.getYear derives from each item's
 * live_lat, with pull-to-refresh, load-more, empty and error states. getData builds the request
 * from cached project ids, reading the like_list cache when is_stu is "2" and the project-list
 * cache otherwise. When the project-list cache is empty, it first asks the presenter for the
 * project list. Responses return through onScuess: a project list triggers the class request, and
 * a class page is added to endlist, which is regrouped and handed to the adapter. The page field
 * is shared by the refresh, load-more, hidden-change and project-list paths, and a page-1 response
 * with a list clears endlist first.
 */
package io.dcloud.chongshi.fragment.csliveopen;

import android.content.res.Resources;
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
import io.dcloud.chongshi.adapter.cslive.CSLiveOpenAdapter;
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

public class CSOpenClassFragment extends BaseFragment implements Contract.BaseView {

    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    private String mParam1;
    private String mParam2;
    /**
     * Replaced by a new presenter on every getData call; the project-list branch of onScuess
     * reuses whichever one was created last.
     */
    private CSLivePresenter CSLivePresenter;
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
     * 1-based page number sent with count 10; refresh and re-showing set it back to 1, and
     * load-more raises it.
     */
    private int page = 1;
    private CSLiveOpenAdapter newLiveAdapter;
    /**
     * Every item received since the last page-1 response, in arrival order; onScuess regroups the
     * whole list each time, so the adapter always gets all loaded pages, not just the newest.
     */
    private List<CSLiveStreamBean.DataBean.ListBean> endlist;


    public CSOpenClassFragment() {
    }

    /**
     * Puts both values into the arguments Bundle, which Android keeps when it recreates the
     * fragment; onCreate reads them back from there.
     */
    public static CSOpenClassFragment newInstance(String param1, String param2) {
        CSOpenClassFragment fragment = new CSOpenClassFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    public int getFragmentLayoutId() {
        return R.layout.fragment_cs_live;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Coming back into view reloads from the first page; setNoMoreData(false) re-enables
        // load-more, which finishLoadMoreWithNoMoreData may have switched off after a short page.
        if (!hidden) {
            page = 1;
            getData();
            if (courseRecordRefreshLayout != null) {
                courseRecordRefreshLayout.setNoMoreData(false);
            }
        }
    }

    @Override
    protected void initVCS(View v) {
        // The error panel stays hidden until loadFail shows it.
        netLin.setVisibility(View.GONE);
    }

    @Override
    protected void initDCS() {
        // Must exist before the first response arrives, because onScuess adds to it and clears it
        // without creating it.
        endlist = new ArrayList<>();
        getData();
        // A static field, so this text applies to every ClassicsFooter, not only this fragment's.
        ClassicsFooter.REFRESH_FOOTER_NOTHING = "\u6ca1\u6709\u66f4\u591a\u4e86\uff5e";
        courseRecordRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // After a 2000 ms delay the next page is requested; finishLoadMore then runs right
                // after the request is sent, not when its response arrives. The null check covers
                // views unbound during the delay.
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
            public void onRefresh(RefreshLayout refreshlayout) {
                // Empties both endlist and the adapter so old rows are not shown while page 1 is
                // being fetched.
                page = 1;
                if (endlist != null) {
                    endlist.clear();
                    if (newLiveAdapter != null) {
                        newLiveAdapter.setData(new ArrayList<CSLiveStreamListBean>());
                        newLiveAdapter.notifyDataSetChanged();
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
            public void onClick(View view) {
                showLoading();
                getData();
            }
        });
    }

    /**
     * Always asks for 10 items of the current page with rule 1; the ids in "pid" come from
     * whichever cache the user type selects.
     */
    public void getData() {
        CSLivePresenter = new CSLivePresenter(this);
        Map<String, Object> pamaters = new HashMap<>();
        pamaters.put("page", page);
        pamaters.put("count", 10);
        pamaters.put("rule", 1);
        if (SharePreferentionUtil.getInstance(getContext()).getSP("is_stu").equals("2")) {
            String plist_string = SharePreferentionUtil.getInstance(getContext()).getSP("like_list");
            if (!TextUtils.isEmpty(plist_string)) {
                List<Integer> plist = new ArrayList<>();
                new GsonUtil();
                List<CSLoginBean.DataBean.PListBean> projectList = GsonUtil.toList(plist_string, CSLoginBean.DataBean.PListBean.class);
                for (int i = 0; i < projectList.size(); i++) {
                    plist.add(projectList.get(i).getId());
                }
                // The ids are joined with commas: ids 3, 7 and 12 become pid "3,7,12".
                String joinlist = StringUtils.join(plist, ",");
                pamaters.put("pid", joinlist);
                CSLivePresenter.openclass(returnToken(getActivity()), pamaters);
            } else {
                // No request is sent here; only the loading indicator is dismissed, so the list
                // stays as it was.
                dismissLoading();
            }
        } else {
            String plist_string = SharePreferentionUtil.getInstance(getContext()).getSP(CSConstants.PROJECTLIST);
            if (!TextUtils.isEmpty(plist_string)) {
                List<CSCourseProlistBean.DataBean> projectList = GsonUtil.toList(plist_string, CSCourseProlistBean.DataBean.class);
                List<Integer> plist = new ArrayList<>();
                for (int i = 0; i < projectList.size(); i++) {
                    plist.add(projectList.get(i).getId());
                }
                String joinlist = StringUtils.join(plist, ",");
                pamaters.put("pid", joinlist);
                CSLivePresenter.openclass(returnToken(getActivity()), pamaters);
            } else {
                // no cached projects yet: fetch them first, the class list follows in onScuess
                CSLivePresenter.openproject(returnToken(getActivity()));
            }
        }
    }

    @Override
    public void onScuess(Object baseData) {
        // A null netLin means the views are already unbound, so the response is dropped without
        // touching the UI.
        dismissLoading();
        if (netLin == null) {
            return;
        }
        if (baseData instanceof CSLiveStreamBean) {
            CSLiveStreamBean liveStreamBean = (CSLiveStreamBean) baseData;
            if (liveStreamBean.getErr() == 0) {
                List<CSLiveStreamListBean> list_all = new ArrayList<>();
                CSLiveStreamBean.DataBean data = liveStreamBean.getData();
                if (data != null) {
                    List<CSLiveStreamBean.DataBean.ListBean> list = data.getList();
                    if (list != null) {
                        if (list.size() < 10) {
                            // less than a full page: nothing more to load
                            if (page == 1) {
                                // Clearing here as well means an empty first page leaves endlist
                                // empty, so the branch further down reaches noData.
                                if (endlist != null) {
                                    endlist.clear();
                                }
                            }
                            if (courseRecordRefreshLayout != null) {
                                courseRecordRefreshLayout.finishLoadMoreWithNoMoreData();
                            }
                        }
                        if (list.size() > 0) {
                            if (page == 1) {
                                if (endlist != null) {
                                    endlist.clear();
                                }
                            }
                            netLin.setVisibility(View.GONE);
                            rl.setVisibility(View.VISIBLE);
                            courseRecordEmptyRl.setVisibility(View.GONE);
                            courseRecordRecyclerView.setVisibility(View.VISIBLE);
                            // The new page is appended and the groups are then rebuilt from all of
                            // endlist.
                            endlist.addAll(list);
                            // Makes one bean per loaded item, holding only that item's key.
                            for (int b = 0; b < endlist.size(); b++) {
                                CSLiveStreamListBean bean1 = new CSLiveStreamListBean();
                                bean1.setTime(DateUtil.getYear(endlist.get(b).getLive_lat()));
                                list_all.add(bean1);
                            }
                            // one group per distinct year
                            Set<String> set = new HashSet<>();
                            // HashSet.add returns false for a key already seen, so newList keeps
                            // one bean per key, in order of first appearance: keys A, A, B give
                            // newList [A, B].
                            List<CSLiveStreamListBean> newList = new ArrayList<>();
                            for (CSLiveStreamListBean cd : list_all) {
                                if (set.add(cd.getTime())) {
                                    newList.add(cd);
                                }
                            }
                            // Each group bean gets every endlist item with the same key; setList
                            // passes the same list object each time, so it ends up holding all
                            // matches. With keys A, A, B, group A holds two items and group B
                            // holds one.
                            for (int i = 0; i < newList.size(); i++) {
                                String String_match = newList.get(i).getTime();
                                CSLiveStreamListBean bean = newList.get(i);
                                List<CSLiveStreamBean.DataBean.ListBean> list_match = new ArrayList<>();
                                for (int j = 0; j < endlist.size(); j++) {
                                    String department1 = DateUtil.getYear(endlist.get(j).getLive_lat());
                                    CSLiveStreamBean.DataBean.ListBean bean_son = endlist.get(j);
                                    if (String_match.equals(department1)) {
                                        list_match.add(bean_son);
                                        bean.setList(list_match);
                                    }
                                }
                            }
                            List<CSLiveStreamListBean> arrFiltered = SortListUtil.sort(newList, "time");
                            // The adapter and layout manager are set up only on the first
                            // non-empty response; later responses pass the regrouped list to the
                            // same adapter.
                            if (newLiveAdapter == null) {
                                newLiveAdapter = new CSLiveOpenAdapter(arrFiltered, getContext(), getActivity());
                                courseRecordRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
                                courseRecordRecyclerView.setAdapter(newLiveAdapter);
                            } else {
                                newLiveAdapter.setData(arrFiltered);
                            }
                        } else {
                            // An empty later page keeps the rows already shown; the empty view
                            // appears only when nothing has been loaded.
                            if (endlist.size() == 0) {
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
                // A non-zero err shows the error panel instead of the list.
                loadFail();
            }
        } else if (baseData instanceof CSCourseProlistBean) {
            CSCourseProlistBean projectList = (CSCourseProlistBean) baseData;
            // When err is non-zero or data is null nothing more happens; the loading indicator was
            // already dismissed above.
            if (projectList.getErr() == 0) {
                List<CSCourseProlistBean.DataBean> data = projectList.getData();
                if (data != null) {
                    List<Integer> plist = new ArrayList<>();
                    for (int i = 0; i < data.size(); i++) {
                        plist.add(data.get(i).getId());
                    }
                    String joinlist = StringUtils.join(plist, ",");
                    Map<String, Object> pamaters = new HashMap<>();
                    pamaters.put("pid", joinlist);
                    pamaters.put("page", page);
                    pamaters.put("count", 10);
                    pamaters.put("rule", 1);
                    Log.e("tag", "onScuess: " + pamaters.toString());
                    CSLivePresenter.openclass(returnToken(getActivity()), pamaters);
                }
            }
        }
    }

    @Override
    public void onFaile(String error) {
        dismissLoading();
        // A null textOne means the views are unbound, so only the loading indicator is dismissed.
        if (textOne == null) {
            return;
        }
        loadFail();
    }

    /**
     * Shows the empty-state view and hides the error panel.
     */
    public void noData() {
        netLin.setVisibility(View.GONE);
        rl.setVisibility(View.VISIBLE);
        courseRecordEmptyRl.setVisibility(View.VISIBLE);
        courseRecordRecyclerView.setVisibility(View.GONE);
        courseRecordEmptyText.setText("\u6682\u65e0\u516c\u5f00\u8bfe\u54e6\uff5e");
    }

    public void loadFail() {
        dismissLoading();
        // Network availability picks between the no-network icon and texts and the load-failed
        // ones; either way the retry button is shown and the list is hidden.
        boolean avaliable = NetUtil.isNetworkAvailable(getContext());
        imgNet.setBackground(getResources().getDrawable(avaliable ? R.mipmap.load_fail : R.mipmap.net));
        textOne.setText(getResources().getString(avaliable ? R.string.data_load_fail : R.string.nonet));
        textTwo.setText(getResources().getString(avaliable ? R.string.click_reload : R.string.nonets));
        retry.setVisibility(View.VISIBLE);
        netLin.setVisibility(View.VISIBLE);
        rl.setVisibility(View.GONE);
        courseRecordEmptyRl.setVisibility(View.GONE);
        courseRecordRecyclerView.setVisibility(View.GONE);
    }
}
