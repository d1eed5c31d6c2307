/*
 * Fetches the user's playback courses and lists those that have at least one item with a nonzero
 * count, or else shows an empty panel or an error panel. initDCS, unhiding, pull-to-refresh and
 * the retry label all call getCsPlayBackData, which creates a CSLivePresenter with this fragment
 * as its view. The presenter reports back through onScuess or onFaile. onScuess filters and
 * de-duplicates the courses, builds a new adapter and makes a row tap open
 * CSCopySowCatalogueActivity. noData picks the empty message from two stored preference flags, and
 * for non-students that message ends in a tappable phone number.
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
import butterknife.OnClick;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import io.dcloud.chongshi.R;
import io.dcloud.chongshi.activity.cscourse.CSCopySowCatalogueActivity;
import io.dcloud.chongshi.adapter.cslive.CSPlaybackCourseAdapter;
import io.dcloud.chongshi.base.BaseFragment;
import io.dcloud.chongshi.base.CSConstants;
import io.dcloud.chongshi.bean.cslive.CSPlaybackCourseBean;
import io.dcloud.chongshi.presenter.Contract;
import io.dcloud.chongshi.presenter.cslive.CSLivePresenter;
import io.dcloud.chongshi.util.NetUtil;
import io.dcloud.chongshi.util.SharePreferentionUtil;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * 回放课
 */
public class CSPlaybackCourseFragment extends BaseFragment implements Contract.BaseView {

    @BindView(R.id.collect_course_recycler_view)
    RecyclerView collectCourseRecyclerView;
    @BindView(R.id.collect_course_foot)
    ClassicsFooter collectCourseFoot;
    @BindView(R.id.collect_course_refreshLayout)
    SmartRefreshLayout collectCourseRefreshLayout;
    @BindView(R.id.collect_course_fragment)
    FrameLayout collectCourseFragment;
    @BindView(R.id.collect_course_null_img)
    ImageView collectCourseNullImg;
    @BindView(R.id.collect_course_null_text)
    TextView collectCourseNullText;
    @BindView(R.id.collect_course_null)
    RelativeLayout collectCourseNull;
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
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    private String mParam1;
    private String mParam2;
    private CSPlaybackCourseAdapter CSPlaybackCourseAdapter;

    public CSPlaybackCourseFragment() {
        // Required empty public constructor
    }

    /**
     * The arguments go into a bundle so that the framework can restore them when it recreates the
     * fragment through the empty constructor.
     */
    public static CSPlaybackCourseFragment newInstance(String param1, String param2) {
        CSPlaybackCourseFragment fragment = new CSPlaybackCourseFragment();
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
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Showing the fragment again after it was hidden reloads the list, without the loading
        // indicator that initDCS shows.
        if (!hidden) {
            getCsPlayBackData();
        }
    }

    @Override
    protected void initVCS(View view) {
        collectCourseRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                if (collectCourseRecyclerView != null) {
                    // The reload starts one second after the pull gesture, and finishRefresh runs
                    // as soon as the request is sent, not when its answer arrives.
                    collectCourseRecyclerView.postDelayed(new Runnable() {
                        @Override
                        public void run() {

                            if (list != null) {
                                list.clear();
                                if (CSPlaybackCourseAdapter != null) {
                                    CSPlaybackCourseAdapter.notifyDataSetChanged();
                                }
                            }
                            getCsPlayBackData();
                            collectCourseRefreshLayout.finishRefresh();
                        }
                    }, 1000);
                }
            }
        });
    }

    /**
     * Each call creates a fresh presenter bound to this view and sends the token from returnToken.
     */
    public void getCsPlayBackData() {
        CSLivePresenter liveCourseListPresenter = new CSLivePresenter(this);
        liveCourseListPresenter.livePlayBackCourse(returnToken(getActivity()));
    }

    /**
     * list holds the raw courses of the latest successful response; newList holds one entry per
     * nonzero-count item, so a course can appear there several times before de-duplication.
     */
    private List<CSPlaybackCourseBean.DataBean> list;
    private List<CSPlaybackCourseBean.DataBean> newList;

    @Override
    protected void initDCS() {
        showLoading();
        getCsPlayBackData();
    }

    @Override
    public void onScuess(Object data) {
        dismissLoading();
        // Data of any other type leaves the views as they are.
        if (data instanceof CSPlaybackCourseBean) {
            CSPlaybackCourseBean bean = (CSPlaybackCourseBean) data;
            // A nonzero err, a null data list and an empty data list all lead to the empty panel
            // through noData.
            if (bean.getErr() == 0) {
                List<CSPlaybackCourseBean.DataBean> data1 = bean.getData();
                if (data1 != null) {
                    if (data1.size() > 0) {
                        if (list != null) {
                            list.clear();
                        }
                        list = new ArrayList<>();
                        list.addAll(data1);
                        // When the views are not bound, netLin is null and the method stops here;
                        // the raw list has still been stored.
                        if (netLin == null){
                            return;
                        }
                        newList = new ArrayList<>();
                        // A course is added once for each of its items whose cscount is nonzero: a
                        // course whose three items have counts 2, 0 and 5 lands in newList twice.
                        for (int i = 0; i < list.size(); i++) {
                            CSPlaybackCourseBean.DataBean dataBean = list.get(i);
                            List<CSPlaybackCourseBean.DataBean.CitemsBean> citems = list.get(i).getCitems();
                            for (int j = 0; j < citems.size(); j++) {
                                if (citems.get(j).getCscount() != 0) {
                                    newList.add(dataBean);
                                }
                            }
                        }
                        // HashSet.add returns false for an element that is already present, so
                        // newDatas keeps the first occurrence of each course in order; DataBean's
                        // equals and hashCode decide what counts as a duplicate.
                        Set set = new HashSet();
                        List newDatas = new ArrayList<>();
                        for (CSPlaybackCourseBean.DataBean data2 : newList) {
                            if (set.add(data2)) {
                                newDatas.add(data2);
                            }
                        }
                        // When no course passes the filter, noData shows the empty panel, but the
                        // adapter below is still attached, with the empty list.
                        if (newDatas.size() > 0) {
                            netLin.setVisibility(View.GONE);
                            collectCourseRecyclerView.setVisibility(View.VISIBLE);
                            collectCourseNull.setVisibility(View.GONE);
                        } else {
                            noData();
                        }
                        CSPlaybackCourseAdapter = new CSPlaybackCourseAdapter(newDatas, getContext());
                        collectCourseRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
                        collectCourseRecyclerView.setAdapter(CSPlaybackCourseAdapter);
                        // A row tap stores the course URL under class_url and opens the catalogue
                        // with stype 2, the cid as a string, a name made of the year followed by
                        // kname, and the year as an int.
                        CSPlaybackCourseAdapter.setEvent((bean1, position) -> {

                            int cid = bean1.getCid();
                            int s_year = bean1.getS_year();
                            String course_url = bean1.getCourse_url();
                            SharePreferentionUtil.getInstance(getContext()).putSP("class_url", course_url);
                            String kname = bean1.getKname();
                            Intent intent = new Intent(getContext(), CSCopySowCatalogueActivity.class);
                            intent.putExtra("stype", 2);
                            intent.putExtra("s_id", cid + "");
                            intent.putExtra("s_name", s_year + kname);
                            intent.putExtra("years", s_year);
                            startActivity(intent);
                        });
                    } else {
                        noData();
                    }
                } else {
                    noData();
                }
            } else {
                noData();
            }
        }

    }

    @Override
    public void onFaile(String data) {
        dismissLoading();
        // Returns early when the views are not bound, as onScuess does.
        if (netLin == null){
            return;
        }
        // Network availability picks the message: with a connection the failure reads as a load
        // error with a reload hint, and without one as a no-network notice.
        boolean networkAvailable = NetUtil.isNetworkAvailable(getContext());
        imgNet.setBackground(getResources().getDrawable(networkAvailable ? R.mipmap.load_fail : R.mipmap.net));
        textOne.setText(getResources().getString(networkAvailable ? R.string.data_load_fail : R.string.nonet));
        textTwo.setText(getResources().getString(networkAvailable ? R.string.click_reload : R.string.nonets));
        retry.setVisibility(View.VISIBLE);
        netLin.setVisibility(View.VISIBLE);
        collectCourseRecyclerView.setVisibility(View.GONE);
    }

    public void noData() {
        netLin.setVisibility(View.GONE);
        String sp = SharePreferentionUtil.getInstance(getContext()).getSP(CSConstants.SHOWdirect);
        // Only an is_stu value of 1 takes the student branch, which hides the list and picks one
        // of two messages by the SHOWdirect flag; any other value shows the purchase prompt from
        // settextSpnn and leaves the list's visibility unchanged.
        if (SharePreferentionUtil.getInstance(getContext()).getSP("is_stu").equals("1")) {
            collectCourseRecyclerView.setVisibility(View.GONE);
            collectCourseNull.setVisibility(View.VISIBLE);
            if (sp.equals("1")) {
                collectCourseNullText.setText("您报的班型不包含直播课哦，先看看公开课吧！若有疑问请联系您的学管师");
            } else {
                collectCourseNullText.setText("暂无直播回放哦～");
            }
        } else {
            collectCourseNull.setVisibility(View.VISIBLE);
            settextSpnn();
        }
    }

    /**
     * Opens the dialer with CSConstants.PHONE filled in through ACTION_DIAL, without placing the
     * call. The empty updateDrawState keeps the default underline and link color off, so the
     * number shows only the blue of the color span.
     */
    private class TextClick extends ClickableSpan {

        @Override
        public void onClick(View view) {
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_DIAL);
            intent.setData(Uri.parse("tel:" + CSConstants.PHONE));  //电话号码
            startActivity(intent);
        }

        @Override
        public void updateDrawState(TextPaint ds) {

        }
    }

    public void settextSpnn() {
        // The fixed wording before the number is 24 characters long, which is why both spans start
        // at 24; changing that wording means changing the offset.
        String targetString = "您还未购买课程，先看看公开课吧！若需购买，请联系" + CSConstants.PHONE;
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(targetString);
        //号码部分显示为蓝色
        ForegroundColorSpan colorSpan = new ForegroundColorSpan(Color.parseColor("#4972FF"));
        //从第24个字符（号码开始处）到结尾
        spannableStringBuilder.setSpan(colorSpan, 24, targetString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        //记得在textview上设置点击事件使之生效
        collectCourseNullText.setMovementMethod(LinkMovementMethod.getInstance());

        //使用自定义的点击事件类
        TextClick clickSpan = new TextClick();
        spannableStringBuilder.setSpan(clickSpan, 24, targetString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        collectCourseNullText.setText(spannableStringBuilder);
        //设置点击后的高亮颜色为白色
        collectCourseNullText.setHighlightColor(ContextCompat.getColor(getContext(), R.color.white));
    }

    @OnClick({R.id.retry, R.id.collect_course_foot})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Footer clicks are bound but do nothing; retry shows the loading indicator and
            // reloads.
            case R.id.collect_course_foot:
                break;
            case R.id.retry:
                showLoading();
                getCsPlayBackData();
                break;
        }
    }

    @Override
    public int getFragmentLayoutId() {
        return R.layout.fragment_cs_playback_course;
    }
}
