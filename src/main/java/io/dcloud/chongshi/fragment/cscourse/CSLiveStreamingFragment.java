/*
 * Shows a list of live sessions for the ID passed as "param1". On setup it sends a request through
 * CSCourseLivePresenter, which answers through onScuess or onFaile. A successful response either
 * fills the RecyclerView with the list sorted ascending by "live_lat" or shows the empty-state
 * layout. A failed or rejected response swaps the content frame for the retry panel.
 * Pull-to-refresh clears the shown rows and asks again after one second, and the retry button asks
 * again and restores the content frame.
 */
package io.dcloud.chongshi.fragment.cscourse;

import android.os.Bundle;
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
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import io.dcloud.chongshi.R;
import io.dcloud.chongshi.adapter.cscourse.CSLiveStreamAdapter;
import io.dcloud.chongshi.base.BaseFragment;
import io.dcloud.chongshi.bean.cscourse.CSCourseLiveBean;
import io.dcloud.chongshi.presenter.Contract;
import io.dcloud.chongshi.presenter.cscourse.CSCourseLivePresenter;
import io.dcloud.chongshi.util.NetUtil;
import io.dcloud.chongshi.util.SortListUtil;
import io.dcloud.chongshi.util.ToastUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 直播直播列表
 */
public class CSLiveStreamingFragment extends BaseFragment implements Contract.BaseView {
    /**
     * Bundle keys that newInstance writes and onCreate reads back.
     */
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    @BindView(R.id.already_download_img)
    ImageView alreadyDownloadImg;
    @BindView(R.id.already_download_empty_text)
    TextView alreadyDownloadEmptyText;
    @BindView(R.id.already_download_rl)
    RelativeLayout alreadyDownloadRl;
    @BindView(R.id.course_audition_recycler_view)
    RecyclerView courseAuditionRecyclerView;
    @BindView(R.id.course_audition_foot)
    ClassicsFooter courseAuditionFoot;
    @BindView(R.id.course_audition_refreshLayout)
    SmartRefreshLayout courseAuditionRefreshLayout;
    @BindView(R.id.course_audition_framelayout)
    FrameLayout courseAuditionFramelayout;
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
    private String mParam1;
    private String mParam2;
    /**
     * Adapter is rebuilt on each successful non-empty response and stays null until the first one.
     */
    private io.dcloud.chongshi.adapter.cscourse.CSLiveStreamAdapter CSLiveStreamAdapter;
    /**
     * Holds the list exactly as the latest response gave it, before sorting; the refresh handler
     * clears it and item clicks index into it.
     */
    private List<CSCourseLiveBean.DataBean.ListBean> list;

    @Override
    protected void initVCS(View view) {
        // The retry panel starts hidden; only onFaile and loadFail make it visible.
        netLin.setVisibility(View.GONE);
    }
    /**
     * param1 becomes the "s_id" sent with every request from getData.
     */
    public static CSLiveStreamingFragment newInstance(String param1, String param2) {
        CSLiveStreamingFragment fragment = new CSLiveStreamingFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments mParam1 stays null, so requests carry a null "s_id".
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    protected void initDCS() {
        // Load-more is turned off and marked as exhausted, so pull-to-refresh is the only gesture
        // that reloads.
        courseAuditionRefreshLayout.setEnableLoadMore(false);
        courseAuditionRefreshLayout.finishLoadMoreWithNoMoreData();

        getData();

        courseAuditionRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(final RefreshLayout refreshlayout) {
                // The body runs 1000 ms later on the RecyclerView's handler. Old rows are cleared
                // and the adapter notified before the new request is sent.
                courseAuditionRecyclerView.postDelayed(new Runnable() {
                    @Override
                    public void run() {

                        if (list != null && list.size() > 0) {
                            list.clear();
                            if (CSLiveStreamAdapter != null) {
                                CSLiveStreamAdapter.notifyDataSetChanged();
                            }
                        }
                        getData();
                        // finishRefresh runs right after the request is sent, not when it answers.
                        // The null check covers views already cleared by unbinding during the
                        // delay.
                        if (courseAuditionRefreshLayout != null)
                            courseAuditionRefreshLayout.finishRefresh();

                    }
                }, 1000);
            }
        });

        // Shows the loading indicator and sends a new request, then hides the retry panel and
        // brings back the content frame before any answer arrives.
        retry.setOnClickListener(v -> {
            showLoading();
            getData();
            netLin.setVisibility(View.GONE);
            courseAuditionFramelayout.setVisibility(View.VISIBLE);
        });

    }

    public void getData() {
        // A new presenter is built per call with this fragment as its view, so each request
        // reports back to onScuess or onFaile.
        CSCourseLivePresenter cs = new CSCourseLivePresenter(this);
        Map<String, Object> map = new HashMap<>();
        map.put("s_id", mParam1);
        // The token comes from returnToken applied to the hosting activity.
        cs.starts(returnToken(getActivity()), map);
    }

    @Override
    public void onScuess(Object object) {
        // The loading indicator is dismissed before the type check, for every response.
        dismissLoading();
        if (object instanceof CSCourseLiveBean) {
            CSCourseLiveBean cs = (CSCourseLiveBean) object;
            // An err value of 0 is the only success case; any other value goes to loadFail.
            if (cs.getErr() == 0) {

                list = cs.getData().getList();
                if (list.size() > 0) {

                    // A null bound view means the views have been cleared, so the method returns
                    // before touching any of them.
                    if (alreadyDownloadRl == null) {
                        return;
                    } else {
                        alreadyDownloadRl.setVisibility(View.GONE);
                        courseAuditionRecyclerView.setVisibility(View.VISIBLE);
                    }

                    // The adapter gets the sorted copy, ordered by "live_lat" ascending.
                    List<CSCourseLiveBean.DataBean.ListBean> al = SortListUtil.sort(list, "live_lat", "asc"); // 正序
                    CSLiveStreamAdapter = new CSLiveStreamAdapter(al, getActivity(),getActivity());
                    courseAuditionRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
                    courseAuditionRecyclerView.setAdapter(CSLiveStreamAdapter);

                    CSLiveStreamAdapter.setOnItemClickListener((view, position) -> {
                        // A toast is shown only when getLive_states() is 1; other states do
                        // nothing here.
                        if (list.get(position).getLive_states() == 1){
                            ToastUtil.showText(getContext(),"直播未开始，请持续关注");
                        }
                    });

                } else {
                    // An empty list shows the empty-state layout in place of the RecyclerView.
                    if (alreadyDownloadRl == null) {
                        return;
                    }
                    alreadyDownloadRl.setVisibility(View.VISIBLE);
                    courseAuditionRecyclerView.setVisibility(View.GONE);
                }

            } else {
                loadFail();
            }
        }
    }

    @Override
    public void onFaile(String msg) {
        Log.e("tag", "onFaile: " + msg);
        dismissLoading();
        // textOne serves as the check that views are still bound; when it is null nothing is
        // updated.
        if (textOne == null) {
            return;
        } else {

            // With no network the panel shows the no-network texts and icon; otherwise it shows
            // the load-failure icon with a reload prompt.
            if (!NetUtil.isNetworkAvailable(getContext())) {
                textOne.setText(getResources().getString(R.string.nonet));
                textTwo.setText(getResources().getString(R.string.nonets));
                imgNet.setBackground(getResources().getDrawable(R.mipmap.net));
            } else {
                imgNet.setBackground(getResources().getDrawable(R.mipmap.load_fail));
                textOne.setText(getResources().getString(R.string.data_load_fail));
                textTwo.setText(getResources().getString(R.string.click_reload));
            }

            // The retry panel replaces both the content frame and the empty-state layout.
            retry.setVisibility(View.VISIBLE);
            netLin.setVisibility(View.VISIBLE);
            courseAuditionFramelayout.setVisibility(View.GONE);
            alreadyDownloadRl.setVisibility(View.GONE);

        }
    }


    /**
     * 失败
     */
    public void loadFail() {
        // Fills the retry panel the same way as onFaile's network-available branch, but leaves the
        // empty-state layout's visibility unchanged.
        dismissLoading();
        if (textOne == null) {
            return;
        }
        imgNet.setBackground(getResources().getDrawable(R.mipmap.load_fail));
        textOne.setText(getResources().getString(R.string.data_load_fail));
        textTwo.setText(getResources().getString(R.string.click_reload));
        retry.setVisibility(View.VISIBLE);
        netLin.setVisibility(View.VISIBLE);
        courseAuditionFramelayout.setVisibility(View.GONE);
    }

    @Override
    public int getFragmentLayoutId() {
        // The layout has to contain every ID bound in CSLiveStreamingFragment_ViewBinding.
        return R.layout.fragment_cs_live_streaming;
    }
}
