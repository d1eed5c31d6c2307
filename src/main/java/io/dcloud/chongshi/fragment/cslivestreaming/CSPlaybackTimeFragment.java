/*
 * Shows the user's live-stream playback list grouped under sticky time headers, with
 * pull-to-refresh, paging, empty states and a failure state. initDCS starts the first request and
 * installs the refresh, load-more and retry handlers. Each request goes through a new presenter,
 * and its result comes back in onScuess or onFaile. onScuess merges the page into endList, stamps
 * each row's time and sorts the rows newest first. It then either builds the adapter and header
 * decoration or notifies the existing adapter. page and endList are the shared state, and the
 * visibility of rl, netLin and the empty layout shows which state is on screen.
 */
package io.dcloud.chongshi.fragment.cslivestreaming;

import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.bokecc.livemodule.utils.DensityUtil;
import com.gavin.com.library.PowerfulStickyDecoration;
import com.gavin.com.library.listener.PowerGroupListener;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import io.dcloud.chongshi.R;
import io.dcloud.chongshi.adapter.cslive.CSPlaybackTimeTwoAdapter;
import io.dcloud.chongshi.base.BaseFragment;
import io.dcloud.chongshi.base.CSConstants;
import io.dcloud.chongshi.bean.cslive.CSLiveStreamBean;
import io.dcloud.chongshi.bean.cslive.CSLiveStreamListBean;
import io.dcloud.chongshi.presenter.Contract;
import io.dcloud.chongshi.presenter.cslive.CSLivePresenter;
import io.dcloud.chongshi.util.DateUtil;
import io.dcloud.chongshi.util.NetUtil;
import io.dcloud.chongshi.util.SharePreferentionUtil;
import io.dcloud.chongshi.util.SortListUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

public class CSPlaybackTimeFragment extends BaseFragment implements Contract.BaseView {
    @BindView(R.id.course_record_refreshLayout)
    SmartRefreshLayout courseRecordRefreshLayout;
    @BindView(R.id.course_record_recycler_view)
    RecyclerView courseRecordRecyclerView;
    @BindView(R.id.course_record_empty_img)
    ImageView courseRecordEmptyImg;
    @BindView(R.id.course_record_empty_text)
    TextView courseRecordEmptyText;
    @BindView(R.id.course_record_foot)
    ClassicsFooter courseRecordFoot;
    @BindView(R.id.course_record_empty_rl)
    RelativeLayout courseRecordEmptyRl;
    @BindView(R.id.course_record_framelayout)
    FrameLayout courseRecordFramelayout;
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
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    private String mParam1;
    private String mParam2;
    /**
     * Pages are 1-based. Refresh, and onResume while no rows are loaded, reset the page to 1, and
     * load-more increments it.
     */
    private int page = 1;
    /**
     * onScuess and onResume use this list without a null check, so initDCS has to create it first.
     */
    private List<CSLiveStreamBean.DataBean.ListBean> endList;//直播回放列表
    /**
     * Created on the first reply that has rows; later replies only notify it.
     */
    private CSPlaybackTimeTwoAdapter yPlaybackTimeAdapter;

    public CSPlaybackTimeFragment() {
    }


    public static CSPlaybackTimeFragment newInstance(String param1, String param2) {
        CSPlaybackTimeFragment fragment = new CSPlaybackTimeFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Sticky group headers, built once together with the adapter, with titles from returnTitle.
     */
    private PowerfulStickyDecoration decoration;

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
        return R.layout.fragment_cs_playback_time;
    }

    @Override
    protected void initVCS(View view) {
        // The failure panel starts hidden; loadFail shows it.
        netLin.setVisibility(View.GONE);
    }

    @Override
    protected void initDCS() {
        // Created before the first request, because that request's reply is appended to this list.
        endList=new ArrayList<>();
        // The loading indicator shown here is dismissed in onScuess, onFaile or loadFail.
        showLoading();
        getCsPlayBackData();
        // This assigns a field on the footer class itself, so the text applies to every
        // ClassicsFooter in the process, not only this one.
        ClassicsFooter.REFRESH_FOOTER_NOTHING = "没有更多了～";
        courseRecordRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // After a 2-second delay the next page is requested. finishLoadMore runs right
                // after the request is sent, not when its reply arrives. The first load-more asks
                // for page 2, and the second asks for page 3.
                courseRecordRecyclerView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        page++;
                        getCsPlayBackData();
                        courseRecordRefreshLayout.finishLoadMore();
                    }
                }, 2000);
            }
        });
        courseRecordRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // page returns to 1 at once, so the delayed fetch asks for the first page and
                // onScuess replaces the list instead of appending to it.
                page = 1;
                courseRecordRecyclerView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // The list is cleared and the adapter notified before refetching, so the
                        // old rows disappear while the request is in flight.
                        if (endList != null && endList.size() > 0) {
                            endList.clear();
                            if (yPlaybackTimeAdapter != null) {
                                yPlaybackTimeAdapter.notifyDataSetChanged();
                            }
                        }
                        getCsPlayBackData();

                        courseRecordRefreshLayout.finishRefresh();
                    }
                }, 2000);
            }
        });
        // Retry shows the loader again and repeats the request for the current page.
        retry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showLoading();
                getCsPlayBackData();
            }
        });


    }

    @Override
    public void onResume() {
        super.onResume();
        // Resets paging without reloading, only while no rows are loaded, so a load-more never
        // asks again for a page already shown.
        if (endList.isEmpty()) {
            page = 1;
        }
        Log.e("tag", "onResume: ");
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);

    }

    /**
     * 获取录播数据
     */
    public void getCsPlayBackData() {
        // A fresh presenter is built for each request with this fragment as its view, so the reply
        // arrives in onScuess or onFaile here.
        CSLivePresenter csLivePresenter = new CSLivePresenter(this);
        Map<String, Object> practicepara = new HashMap<>();
        // page is sent as a number, and count is sent as the string "10", the page size asked for.
        practicepara.put("page", page);
        String identifier = "10";
        practicepara.put("count", identifier);
        csLivePresenter.LivePlayBackTime(returnToken(getActivity()), practicepara);
    }


    @Override
    public void onScuess(Object map) {
        // The loader is dismissed first for every reply, including replies that are not a
        // CSLiveStreamBean and are otherwise ignored.
        dismissLoading();
        if (map instanceof CSLiveStreamBean) {
            CSLiveStreamBean bean = (CSLiveStreamBean) map;
            // err 0 means success, and any other value goes to loadFail. A null data, a null list
            // or a total of 0 shows the empty state through noData.
            if (bean.getErr() == 0) {
                CSLiveStreamBean.DataBean dataBean = bean.getData();
                if (dataBean != null) {
                    List<CSLiveStreamBean.DataBean.ListBean> list = dataBean.getList();
                    if (list != null) {
                        int total = dataBean.getTotal();
                        if (total > 0) {
                            // A page-1 reply replaces the list, and later pages append to it.
                            if (endList != null && page == 1) {
                                endList.clear();
                            }
                            rl.setVisibility(View.VISIBLE);
                            netLin.setVisibility(View.GONE);
                            courseRecordEmptyRl.setVisibility(View.GONE);
                            courseRecordRecyclerView.setVisibility(View.VISIBLE);
                            endList.addAll(list);
                            // For example, a total of 25 with ten rows per page gives sizes 10, 20
                            // and 25, and only the third reply turns further load-more off.
                            if (total == endList.size()) {
                                courseRecordRefreshLayout.finishLoadMoreWithNoMoreData();
                            }
                            courseRecordEmptyRl.setVisibility(View.GONE);
                            // Every row, old and new, gets its time field from DateUtil.getYear of
                            // getLive_lat; the sort and the group titles both read that field.
                            for (int i = 0; i < endList.size(); i++) {
                                CSLiveStreamListBean cs = new CSLiveStreamListBean();
                                String year = DateUtil.getYear(endList.get(i).getLive_lat());
                                cs.setTime(year);
                                endList.get(i).setTime(year);
                                endList.set(i, endList.get(i));
                            }
                            // Rows are ordered by the time field in descending order.
                            List<CSLiveStreamBean.DataBean.ListBean> time = SortListUtil.sort(endList, "time", "desc");
                            // On the first reply with rows, the layout manager, the sticky-header
                            // decoration and the adapter are set up from this reply's sorted list,
                            // and the header callbacks keep reading that same list. Later replies
                            // only notify the existing adapter.
                            if (yPlaybackTimeAdapter==null) {
                                yPlaybackTimeAdapter = new CSPlaybackTimeTwoAdapter(time, getActivity());
                                courseRecordRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
                                decoration = PowerfulStickyDecoration.Builder
                                        .init(new PowerGroupListener() {
                                            @Override
                                            public String getGroupName(int position) {
                                                return returnTitle(time, position);
                                            }

                                            @Override
                                            public View getGroupView(int position) {
                                                // Each header is inflated from item_cs_time with its
                                                // title set, and the decoration draws it 40 dp tall.
                                                View view = getLayoutInflater().inflate(R.layout.item_cs_time, null, false);
                                                ((TextView) view.findViewById(R.id.collect_course_background)).
                                                        setText(returnTitle(time, position));
                                                return view;
                                            }
                                        })
                                        .setGroupHeight(DensityUtil.dp2px(getContext(), 40))
                                        .build();
                                courseRecordRecyclerView.addItemDecoration(decoration);
                                courseRecordRecyclerView.setAdapter(yPlaybackTimeAdapter);
                            } else {
                                if (yPlaybackTimeAdapter!=null) {
                                    yPlaybackTimeAdapter.notifyDataSetChanged();
                                }
                            }
                        } else {
                            noData();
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
        }
    }

    /**
     * Splits a row's time on the year separator and parses the first part as the year. For the
     * current year it returns only the rest, with one leading zero removed, so a rest of "07…"
     * becomes "7…"; other years return the whole time. The time must contain the separator and a
     * numeric year, or split or Integer.valueOf throws.
     */
    public String returnTitle(List<CSLiveStreamBean.DataBean.ListBean> list, int i) {
        String title = list.get(i).getTime();
        String[] split = title.split("年");

        boolean currentYea = DateUtil.isCurrentYea(Integer.valueOf(split[0]));
        if (currentYea) {
            boolean b = split[1].startsWith("0");
            if (b) {
                return split[1].substring(1);
            } else {
                return split[1];
            }
        } else {
            return title;
        }
    }

    /**
     * Shows the empty layout with a message chosen from two saved preferences. When is_stu is "1",
     * the text depends on whether showdirect is "1"; otherwise settextSpnn shows a prompt with a
     * dialable phone number. The failure panel is hidden and rl is shown.
     */
    public void noData() {
        netLin.setVisibility(View.GONE);
        rl.setVisibility(View.VISIBLE);
        String showdirect = SharePreferentionUtil.getInstance(getContext()).getSP(CSConstants.SHOWdirect);
        String is_stu = SharePreferentionUtil.getInstance(getContext()).getSP("is_stu");
        if (is_stu.equals("1")) {
            if (showdirect.equals("1")) {
                courseRecordRecyclerView.setVisibility(View.GONE);
                courseRecordEmptyRl.setVisibility(View.VISIBLE);
                courseRecordEmptyText.setText("您报的班型不包含直播课哦，先看看公开课吧！若有疑问请联系您的学管师");
            } else {
                courseRecordRecyclerView.setVisibility(View.GONE);
                courseRecordEmptyRl.setVisibility(View.VISIBLE);
                courseRecordEmptyText.setText("暂无直播回放哦～");
            }
        } else {
            courseRecordEmptyRl.setVisibility(View.VISIBLE);
            settextSpnn();
        }
    }

    @Override
    public void onFaile(String text) {
        dismissLoading();
        // A null textOne means the bound views are gone, so nothing on screen is touched;
        // otherwise the failure panel replaces the empty layout.
        if (textOne == null) {
            return;
        } else {
            loadFail();
            courseRecordEmptyRl.setVisibility(View.GONE);
        }

    }

    public void loadFail() {
        // Connectivity picks one of two sets of image and texts: the load-failure set when a
        // network is available, and the no-network set otherwise.
        boolean networkAvailabl = NetUtil.isNetworkAvailable(Objects.requireNonNull(getContext()));
        dismissLoading();
        imgNet.setBackground(getResources().getDrawable(networkAvailabl ? R.mipmap.load_fail : R.mipmap.net));
        textOne.setText(getResources().getString(networkAvailabl ? R.string.data_load_fail : R.string.nonet));
        textTwo.setText(getResources().getString(networkAvailabl ? R.string.click_reload : R.string.nonets));
        retry.setVisibility(View.VISIBLE);
        // The failure panel is shown and rl hidden, the reverse of what the success and noData
        // paths do.
        netLin.setVisibility(View.VISIBLE);
        rl.setVisibility(View.GONE);
    }

    public void settextSpnn() {
        courseRecordEmptyRl.setVisibility(View.VISIBLE);
        courseRecordRecyclerView.setVisibility(View.GONE);
        // The phone number from CSConstants is appended to the prompt, and both spans below cover
        // only that number.
        String content = "您还未购买课程，先看看公开课吧！若需购买，请联系" + CSConstants.PHONE;
        SpannableStringBuilder style = new SpannableStringBuilder(content);
        // the phone number starts right after the 24-character prompt
        style.setSpan(new ForegroundColorSpan(Color.parseColor("#4972FF")), 24, content.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // LinkMovementMethod lets the ClickableSpan receive taps inside the TextView.
        courseRecordEmptyText.setMovementMethod(LinkMovementMethod.getInstance());
        style.setSpan(new TextClick(), 24, content.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        courseRecordEmptyText.setText(style);
        // Makes the pressed-span highlight white.
        courseRecordEmptyText.setHighlightColor(ContextCompat.getColor(getContext(), R.color.white));
    }

    /**
     * Clickable span over the phone number that opens the dialer.
     */
    private class TextClick extends ClickableSpan {

        @Override
        public void onClick(View widget) {
            Intent intent = new Intent();
            // ACTION_DIAL opens the dialer with the number filled in but does not place the call.
            intent.setAction(Intent.ACTION_DIAL);
            Uri data;
            data = Uri.parse("tel:" + CSConstants.PHONE);
            intent.setData(data);
            startActivity(intent);
        }

        /**
         * Left empty so that the span skips the default link color and underline and keeps the
         * blue ForegroundColorSpan look.
         */
        @Override
        public void updateDrawState(TextPaint ds) {
        }
    }

}
