/*
 * Shows a paged list of question entries in a pull-to-refresh list, requesting 15 rows per page
 * through the presenter and switching between the list, an empty-state panel and a network-error
 * panel depending on the response. Becoming visible or pulling down resets to page 1 and clears
 * the adapter, and pulling up increments page and requests the next one, both pulls after a 2 s
 * delay. Results come back through onScuess or onFaile, and onScuess also handles a profile result
 * by storing name, phone and avatar file in shared preferences. The page field is shared by
 * requests and responses and decides whether an empty reply shows the empty panel or only marks
 * the end of the list.
 */
package io.dcloud.chongshi.fragment.csquestion;

import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;

import com.jcodecraeer.xrecyclerview.XRecyclerView;

import io.dcloud.chongshi.R;
import io.dcloud.chongshi.adapter.csmine.CSCommentAdapters;
import io.dcloud.chongshi.base.BaseFragment;
import io.dcloud.chongshi.bean.csmine.CSPersonalBean;
import io.dcloud.chongshi.bean.csmine.CSQuestListBean;
import io.dcloud.chongshi.presenter.Contract;
import io.dcloud.chongshi.presenter.csmy.CSAskQuestionPresenter;
import io.dcloud.chongshi.util.NetUtil;
import io.dcloud.chongshi.util.SharePreferentionUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class CSQuesListFragment extends BaseFragment implements Contract.BaseView {

    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    private String mParam1;
    private String mParam2;
    @BindView(R.id.recyclerView)
    XRecyclerView recyclerView;
    private int page = 1;
    /**
     * Handed to the adapter in initDCS, but onScuess replaces this reference with the server's
     * list, so after a response it is no longer the list built there.
     */
    private List<CSQuestListBean.DataBean.QuesBean> ques;
    private CSCommentAdapters commentAdapter;
    private CSAskQuestionPresenter CSAskQuestionPresenter;
    @BindView(R.id.lin_kong)
    LinearLayout linKong;
    private boolean isFirstLoad = false;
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
    private String stu_file;
    private String stu_phone;
    private HashMap<String, Object> paramap;
    /**
     * Set by refresh() and cleared by a list response; while true the touch listener swallows
     * every touch on the list.
     */
    private boolean mIsRefreshing;

    public CSQuesListFragment() {
        // Required empty public constructor
    }

    /**
     * Parameters go into the arguments bundle so they survive fragment recreation, and onCreate
     * reads them back.
     */
    public static CSQuesListFragment newInstance(String param1, String param2) {
        CSQuesListFragment fragment = new CSQuesListFragment();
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

    //  重写setUserVisibleHint()
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        // Each time the fragment becomes visible it restarts from page 1, dropping earlier pages
        // instead of keeping them.
        if (isVisibleToUser) {
            cleardata();
            page = 1;
            getCsQuestionData(page);
        }
    }

    /**
     * Each step is null-checked, so this can run before initDCS has created the adapter and list;
     * the emptied list is handed back to the adapter before redrawing.
     */
    public void cleardata() {
        if (commentAdapter != null) {
            commentAdapter.clear();
        }
        if (ques != null) {
            ques.clear();
        }
        if (commentAdapter != null) {
            commentAdapter.setData(ques);
            commentAdapter.notifyDataSetChanged();
        }
    }

    @Override
    protected void initDCS() {
        //给adapter传集合

        ques = new ArrayList<>();
        // The cast holds because ques was just created as an ArrayList, which the adapter
        // constructor requires.
        commentAdapter = new CSCommentAdapters(this, (ArrayList<CSQuestListBean.DataBean.QuesBean>) ques);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(commentAdapter);
        recyclerView.setRefreshProgressStyle(17);
        recyclerView.setLoadingMoreProgressStyle(17);
        recyclerView.getDefaultRefreshHeaderView().setRefreshTimeVisible(true);
        recyclerView.setFootViewText("加载中", "没有更多了");

        recyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override                                               //执行刷新
            public void onRefresh() {                              // 刷新数据
                // After 2000 ms page is reset to 1 so onScuess treats the reply as a first page;
                // refreshComplete runs as soon as the request is sent, not when it returns, and
                // the null check covers the view being unbound during the delay.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        page = 1;
                        refresh();
                        if (recyclerView != null) {
                            recyclerView.refreshComplete();
                        }
                    }
                }, 2000);   //延时2s刷新数据
            }

            @Override
            public void onLoadMore() {          //上拉加载更多
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Incremented before the request, e.g. from page 1 a pull-up asks for page
                        // 2, and onScuess then sees page 2, so an empty reply sets "no more"
                        // instead of showing the empty panel.
                        page++;
                        getCsQuestionData(page);
                        if (recyclerView != null) {
                            recyclerView.loadMoreComplete();
                        }
                    }
                }, 2000);   //延时2s刷新上拉数据
            }
        });

        recyclerView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Consuming the event blocks scrolling and pulling while a refresh request is
                // pending.
                if (mIsRefreshing) {
                    return true;
                }
                return false;
            }
        });


        // Retries with the current page value, so a failed load of page 3 asks for page 3 again.
        retry.setOnClickListener(v -> {
            showLoading();
            getCsQuestionData(page);
            netLin.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
        });

    }

    /**
     * Page size is sent as the String "15" while page, order and orule go as Integers; the
     * presenter is created once, reused for later pages and stopped in onDestroy.
     */
    public void getCsQuestionData(int pageNum) {
        //获取列表数据
        paramap = new HashMap<>();
        paramap.put("pnum", "15"); //每页条数
        paramap.put("page", pageNum);  //当前页
        paramap.put("order", 0);    //排序字段
        paramap.put("orule", 0);    //排序顺序
        if (CSAskQuestionPresenter == null) {
            CSAskQuestionPresenter = new CSAskQuestionPresenter(this);
        }
        CSAskQuestionPresenter.postCode(returnToken(getActivity()));
        CSAskQuestionPresenter.getquesList(returnToken(getActivity()), paramap);
    }


    /**
     * Does nothing once the view is unbound; always asks for page 1 regardless of the page field,
     * so callers set page to 1 first as onRefresh does.
     */
    public void refresh() {
        if (recyclerView != null) {
            mIsRefreshing = true;
            cleardata();
            getCsQuestionData(1);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (CSAskQuestionPresenter != null) {
            CSAskQuestionPresenter.stop();
        }
    }

    @Override
    protected void initVCS(View view) {
        netLin.setVisibility(View.GONE);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        isFirstLoad = false;
    }

    @Override
    public void onScuess(Object result) {
        // Runs for every result type, list or profile.
        dismissLoading();
        if (result instanceof CSQuestListBean) {
            // Cleared before the null check so touch blocking ends even if the view is already
            // gone.
            mIsRefreshing = false;
            if (recyclerView == null) {
                return;
            }

            CSQuestListBean data = (CSQuestListBean) result;
            if (data.getErr() == 0) {
                CSQuestListBean.DataBean data1 = data.getData();
                if (data1 != null) {
                    ques = data1.getQues();
                    // An empty or null list on page 1 shows the empty panel; on a later page, e.g.
                    // page 3 returning 0 rows, only the footer switches to its no-more text and
                    // the adapter is left untouched.
                    if (ques != null && ques.size() > 0) {
                        linKong.setVisibility(View.GONE);
                        recyclerView.setVisibility(View.VISIBLE);
                        commentAdapter.setData(ques);
                        if (page != 1) {
                            commentAdapter.notifyDataSetChanged();
                        }
                        recyclerView.setNoMore(false);
                    } else {
                        Log.e("TAG", "onScuess: .........");

                        if (page == 1) {
                            loadFail();
                            recyclerView.setNoMore(false);
                        } else {
                            recyclerView.setNoMore(true);
                        }
                    }
                } else {
                    // A missing data object or a non-zero err is shown the same way as an empty
                    // first page.
                    loadFail();
                }
            } else {
                loadFail();
            }
            // Runs after a first-page list response only.
            if (page == 1) {
                recyclerView.smoothScrollToPosition(0);
            }
        }

        if (result instanceof CSPersonalBean) {
            // Every entry overwrites the same three preference keys, so the last entry's values
            // are the ones left stored.
            List<CSPersonalBean.ListBean> list = ((CSPersonalBean) result).getList();
            if (list != null && list.size() > 0) {
                for (int i = 0; i < list.size(); i++) {
                    stu_file = list.get(i).getStu_file();//头像
                    stu_phone = list.get(i).getStu_phone();
                    String stu_name = list.get(i).getStu_name();
                    SharePreferentionUtil.getInstance(getContext()).putSP("stu_name", stu_name);
                    SharePreferentionUtil.getInstance(getContext()).putSP("phone", stu_phone);
                    SharePreferentionUtil.getInstance(getContext()).putSP("stu_file", stu_file);
                }
            }

        }
    }

    @Override
    public void onFaile(String errorMsg) {
        Log.e("tag", "onFaile: " + errorMsg );
        Log.e("tag", "onFaile: " + errorMsg );
        dismissLoading();
        // A null view field means the bindings were cleared, so the method stops before touching
        // any view.
        if(textOne == null){
            return;
        }
        // The texts and image depend on connectivity: without a network the no-network strings and
        // image are shown, otherwise the load-failure image with a reload prompt.
        if (!NetUtil.isNetworkAvailable(getContext())) {
            textOne.setText(getResources().getString(R.string.nonet));
            textTwo.setText(getResources().getString(R.string.nonets));
            imgNet.setBackground(getResources().getDrawable(R.mipmap.net));
        } else {
            imgNet.setBackground(getResources().getDrawable(R.mipmap.load_fail));
            textOne.setText("同学你还没有提问哦～");
            textTwo.setText(getResources().getString(R.string.click_reload));
        }
        retry.setVisibility(View.VISIBLE);
        netLin.setVisibility(View.VISIBLE);
        linKong.setVisibility(View.GONE);
        recyclerView.setVisibility(View.GONE);
    }

    /**
     * Shows the empty panel and hides the error panel and list; it does not check the bindings, so
     * callers rely on the view being bound, as onScuess ensures by returning early when
     * recyclerView is null.
     */
    public void loadFail() {
        dismissLoading();
        Log.e("TAG", "loadFail: =-=-===111x");
        linKong.setVisibility(View.VISIBLE);
        netLin.setVisibility(View.GONE);
        recyclerView.setVisibility(View.GONE);
    }

    @Override
    public int getFragmentLayoutId() {
        // The layout must contain every view id bound in CSQuesListFragment_ViewBinding, since
        // each lookup there is required.
        return R.layout.fragment_cs_ques_list;
    }
}
