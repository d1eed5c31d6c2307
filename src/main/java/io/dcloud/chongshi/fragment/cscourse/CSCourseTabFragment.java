/*
 * Shows one subject's list of classes, identified by the "param1" argument and sent to
 * CSAuditionPresenter as "s_id". The fragment switches among three areas: the list, an empty-state
 * layout (ll) and a network/load-error panel (netLin). A fetch starts whenever the fragment
 * becomes visible, on pull-to-refresh after a fixed delay, on retry and through refreshData. The
 * presenter answers through onScuess or onFaile. A successful reply is sorted and put into a fresh
 * adapter, and tapping an item saves a few values to shared preferences and opens either a live
 * screen or a catalogue screen depending on the item's type. A scroll listener shows a back-to-top
 * button once the first row has scrolled away.
 */
package io.dcloud.chongshi.fragment.cscourse;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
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
import io.dcloud.chongshi.activity.cscourse.CSCopySowCatalogueActivity;
import io.dcloud.chongshi.activity.cscourse.CSLiveLessonActivity;
import io.dcloud.chongshi.adapter.cscourse.CSCourseCollQuesAdapter;
import io.dcloud.chongshi.base.BaseFragment;
import io.dcloud.chongshi.base.CSConstants;
import io.dcloud.chongshi.bean.cscourse.CSClassBean;
import io.dcloud.chongshi.bean.cscourse.ClassComparator;
import io.dcloud.chongshi.presenter.Contract;
import io.dcloud.chongshi.presenter.cscourse.CSAuditionPresenter;
import io.dcloud.chongshi.util.SharePreferentionUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

public class CSCourseTabFragment extends BaseFragment implements Contract.BaseView {
    /**
     * Subject id read from the arguments and sent as "s_id" on every fetch. If no arguments were
     * set, it stays null.
     */
    private String mParam1;
    private String mParam2;
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.btn)
    ImageView imgbtn;
    @BindView(R.id.foot)
    ClassicsFooter foot;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.ll)
    LinearLayout ll;
    @BindView(R.id.course_img)
    ImageView courseImg;
    @BindView(R.id.course_text)
    TextView courseText;
    @BindView(R.id.fl)
    RelativeLayout fl;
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
    private boolean isFirstLoad; // 是否第一次加载
    private ArrayList<String> list;
    /**
     * Replaced on every successful list reply and on every failure. The item-click handling is
     * attached to each new instance.
     */
    private CSCourseCollQuesAdapter newcourseCollQuesAdapter;
    /**
     * Kept so the next successful reply can remove the old listener before adding a new one.
     * Without this, listeners would pile up on the same RecyclerView with each refresh.
     */
    private RecyclerView.OnScrollListener mScrollListener;

    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    /**
     * Puts both strings into the arguments Bundle under ARG_PARAM1 and ARG_PARAM2. onCreate and
     * setUserVisibleHint read them back from there.
     */
    public CSCourseTabFragment newInstance(String param1,String param2) {
        CSCourseTabFragment fragment = new CSCourseTabFragment();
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
            isFirstLoad = true;
            // If the fragment is already marked visible when it is created, loading starts right
            // away instead of waiting for the next visibility change.
            if (getUserVisibleHint()) {
                getData();
                Log.e("tag", "getData: "+mParam1);
                isFirstLoad = false;
            }
        }
    }

    /**
     * Each call creates a new presenter bound to this fragment and passes the token from
     * returnToken plus a map holding only "s_id". The reply comes back through onScuess or
     * onFaile.
     */
    public void getData(){
        HashMap<String, Object> stringObjectHashMap = new HashMap<>();
        stringObjectHashMap.put("s_id",mParam1);
        Log.e("TAG", "getData: ++++mParam1++++"+mParam1);
        CSAuditionPresenter caseHistoryPresenter = new CSAuditionPresenter(this);
        caseHistoryPresenter.getListClass(returnToken(getActivity()),stringObjectHashMap);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Data is fetched again on every change to visible, not only the first. The arguments are
        // read here too because this can run before onCreate has copied them.
        if (isVisibleToUser) {
            if (getArguments() != null) {
                mParam1 = getArguments().getString(ARG_PARAM1);
                mParam2 = getArguments().getString(ARG_PARAM2);
            }
            getData();
            Log.e("tag", "getData:sss "+mParam1);
            isFirstLoad = false;
        }
    }

    @Override
    protected void initDCS() {

        // This assigns a static field, so the text applies to every ClassicsFooter, not just this
        // one.
        ClassicsFooter.REFRESH_FOOTER_NOTHING = "没有更多了～";
        //禁止加载更多数据
        refreshLayout.setEnableLoadMore(false);
        //设置成加载完毕
        refreshLayout.finishLoadMoreWithNoMoreData();


        // Pull-to-refresh waits 2000 ms, then starts a fetch and ends the refresh animation at
        // once. The animation therefore stops before the reply arrives.
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(final RefreshLayout refreshLayout) {
                // Views are null once unbound, so a refresh after that is ignored.
                if(mRecyclerView == null) return;
                mRecyclerView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        //设置成刷新
                        getData();
                        // This refreshLayout is the callback parameter, which hides the bound
                        // field.
                        if(refreshLayout == null) return;
                        refreshLayout.finishRefresh();
                    }
                }, 2000/**加载的时间 **/);
            }
        });
        // Retry hides the error panel and shows fl right away. The reply then decides again what
        // is visible.
        retry.setOnClickListener(view -> {
            showLoading();
            getData();
            netLin.setVisibility(View.GONE);
            fl.setVisibility(View.VISIBLE);
        });
    }

    /**
     * Same steps as retry, for callers outside the fragment. The netLin null check lets the fetch
     * still run when the views are not bound, while skipping the visibility changes.
     */
    public void refreshData(){
        showLoading();
        getData();
        if (netLin!=null){
            netLin.setVisibility(View.GONE);
            fl.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void initVCS(View view) {
        netLin.setVisibility(View.GONE);
    }

    @Override
    public void onScuess(Object obj) {
        dismissLoading();
        if (ll == null) return;
        if (obj instanceof CSClassBean) {
            CSClassBean clssss = (CSClassBean) obj;
            int err = clssss.getErr();
            if (err==0) {
                CSClassBean.DataBean data = clssss.getData();
                List<CSClassBean.Data1Bean> data1 = clssss.getData1();
                if (data!=null){
                    final List<CSClassBean.DataBean.ListBean> list = data.getList();
                    if(mRecyclerView == null) {
                         noData();
                        return;
                    }
                    if (list!=null) {
                        if (list.size()>0) {
                            ll.setVisibility(View.GONE);
                            netLin.setVisibility(View.GONE);
                            // The list is sorted in place before it goes to the adapter, so the
                            // click position i used below indexes the same sorted order the rows
                            // show.
                            Collections.sort(list, new ClassComparator());
                            newcourseCollQuesAdapter = new CSCourseCollQuesAdapter(list, getActivity(), data1);
                            mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
                            mRecyclerView.setAdapter(newcourseCollQuesAdapter);
                            newcourseCollQuesAdapter.setNeterror(false);
                            newcourseCollQuesAdapter.setOnItemClickListener(new CSCourseCollQuesAdapter.OnItemClickListener() {
                                @Override
                                public void OnItemClick(View view, int i) {//状态为1是点播，2是直播
                                    int s_typ = list.get(i).getS_typ();
                                    int s_id = list.get(i).getS_id();
                                    int s_year = list.get(i).getS_year();
                                    String s_name = list.get(i).getS_name();
                                    if (s_year!=0){
                                        s_name=s_year+s_name;
                                    }

                                    // courseId, DOWNYEAR and class_url are saved for every tap,
                                    // whatever the type. SUBJECT is saved only for type 1.
                                    SharePreferentionUtil.getInstance(getContext()).putSP("courseId", s_id + "");

                                    String s_class_url = list.get(i).getS_class_url();
                                    SharePreferentionUtil.getInstance(getContext()).putSP(CSConstants.DOWNYEAR, s_year + "");
                                    SharePreferentionUtil.getInstance(getContext()).putSP("class_url", s_class_url);

                                    // Type 2 opens the live lesson screen and type 1 opens the
                                    // catalogue screen with stype 1 and the year as an int. Any
                                    // other type only saves the preferences.
                                    if (s_typ == 2) {
                                        Intent intent1 = new Intent(getContext(), CSLiveLessonActivity.class);
                                        intent1.putExtra("s_id", s_id + "");
                                        intent1.putExtra("s_name", s_name);
                                        startActivity(intent1);
                                    }else if (s_typ == 1){
                                        SharePreferentionUtil.getInstance(getContext()).putSP(CSConstants.SUBJECT, s_id + "");
                                        Intent intent = new Intent(getContext(), CSCopySowCatalogueActivity.class);
                                        //stype却表是直播还是点播 1点播
                                        intent.putExtra("stype", 1);
                                        intent.putExtra("s_id",s_id+"");
                                        intent.putExtra("s_name",s_name);
                                        intent.putExtra("years",s_year);
                                        startActivity(intent);
                                    }
                                }
                            });

                            // The previous listener is removed first, so only one back-to-top
                            // listener is active after each refresh.
                            mRecyclerView.removeOnScrollListener(mScrollListener);
                            mScrollListener = new RecyclerView.OnScrollListener() {
                                @Override
                                public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                                    super.onScrollStateChanged(recyclerView, newState);
                                    //获取第一个可见view的位置
                                    int firstItemPosition = ((LinearLayoutManager) recyclerView.getLayoutManager()).findFirstVisibleItemPosition();

                                    // When scrolling stops, the button shows only if row 0 is not
                                    // the first visible row. Dragging hides it. The settling state
                                    // leaves it as it is.
                                    if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                                        if (firstItemPosition == 0) {
                                            imgbtn.setVisibility(View.GONE);
                                        } else {
                                            imgbtn.setVisibility(View.VISIBLE);
                                        }
                                    } else if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                                        imgbtn.setVisibility(View.GONE);
                                    }
                                }
                            };
                            mRecyclerView.addOnScrollListener(mScrollListener);
                        }else {
                            noData();
                        }
                    }else {
                        Log.e("tag", "onScuess: ddsssss");
                        noData();
                    }

                }
            } else {
                Log.e("tag", "onScuess: ddd");
                loadFail();
            }
        }
    }

    /**
     * Empty state: the error panel is hidden, ll is shown, and the adapter is removed so rows from
     * an earlier reply disappear.
     */
    public void noData(){
        Log.e("tag", "noData: ");
        netLin.setVisibility(View.GONE);
        ll.setVisibility(View.VISIBLE);
        mRecyclerView.setAdapter(null);
        mRecyclerView.setVisibility(View.VISIBLE);
    }


    @Override
    public void onFaile(String msg) {
        Log.e("tag", "onFaile: dddd"+msg);
        dismissLoading();
        if (textOne == null) return;
        newcourseCollQuesAdapter  = new CSCourseCollQuesAdapter(true,getActivity(),this);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mRecyclerView.setAdapter(newcourseCollQuesAdapter);
        newcourseCollQuesAdapter.setNeterror(true);
        ll.setVisibility(View.GONE);
    }

    /**
     * Used when the reply arrives but err is non-zero. It fills the error panel with the load-fail
     * image and texts and shows the retry control.
     */
    public void loadFail() {
        dismissLoading();
        Log.e("Tag", "loadFail: ");
        imgNet.setBackground(getResources().getDrawable(R.mipmap.load_fail));
        textOne.setText(getResources().getString(R.string.data_load_fail));
        textTwo.setText(getResources().getString(R.string.click_reload));
        retry.setVisibility(View.VISIBLE);
        netLin.setVisibility(View.VISIBLE);
    }

    @OnClick({R.id.btn, R.id.recycler_view})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn:
                mRecyclerView.smoothScrollToPosition(0);
                break;
            case R.id.recycler_view:
                break;
        }
    }

    @Override
    public int getFragmentLayoutId() {
        return R.layout.fragment_tab_course_u;
    }
}
