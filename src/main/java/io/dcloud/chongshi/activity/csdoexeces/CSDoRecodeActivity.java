/*
 * Shows the user's practice history: a paged record list filtered by category, a bar chart of
 * practice counts by day, week or month, and a one-line tip based on weekly totals. initDCS fires
 * the chart, week-tip and first-page requests through CSDoRecodePresenter, and every reply comes
 * back to onScuess, which branches on the bean type. The fields type (category), t_type (chart
 * period) and page carry the current filter between clicks and paging. Records from each page are
 * appended to list, so a category change must reset page and clear list before it requests again.
 * onFaile and loadFail swap the record area for an error panel whose retry button reloads from
 * scratch.
 */
package io.dcloud.chongshi.activity.csdoexeces;

import android.content.Intent;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.androidkun.PullToRefreshRecyclerView;
import com.androidkun.callback.PullToRefreshListener;

import io.dcloud.chongshi.R;
import io.dcloud.chongshi.adapter.cstopic.CSRecodeAdapter;
import io.dcloud.chongshi.adapter.cstopic.CSStripAdapter;
import io.dcloud.chongshi.base.BaseActivity;
import io.dcloud.chongshi.bean.cstopic.CSChartBean;
import io.dcloud.chongshi.bean.cstopic.CSChartWeekBean;
import io.dcloud.chongshi.bean.cstopic.CSRecodeBean;
import io.dcloud.chongshi.presenter.Contract;
import io.dcloud.chongshi.presenter.topic.CSDoRecodePresenter;
import io.dcloud.chongshi.util.DateUtil;
import io.dcloud.chongshi.util.NetUtil;
import io.dcloud.chongshi.util.OtherUtils;
import io.dcloud.chongshi.util.SharePreferentionUtil;
import io.dcloud.chongshi.view.GalleryLayoutManager;
import io.dcloud.chongshi.view.LooperLayoutManager;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

public class CSDoRecodeActivity extends BaseActivity implements Contract.BaseView {


    /**
     * Views are injected by ButterKnife from the layout; several callbacks below test one of them
     * for null and return before touching any other view.
     */
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.im_back)
    RelativeLayout imBack;

    @BindView(R.id.img_net)
    ImageView imgNet;
    @BindView(R.id.text_one)
    TextView textOne;
    @BindView(R.id.text_two)
    TextView textTwo;
    @BindView(R.id.retry)
    TextView retry;
    @BindView(R.id.request)
    Button request;
    @BindView(R.id.net_lin)
    LinearLayout netLin;
    @BindView(R.id.lin_do)
    RelativeLayout linDo;
    @BindView(R.id.recy_zhen)
    PullToRefreshRecyclerView recyZhen;
    @BindView(R.id.all)
    TextView all;
    @BindView(R.id.zhangjie)
    TextView zhangjie;
    @BindView(R.id.moni)
    TextView moni;
    @BindView(R.id.linian)
    TextView linian;
    @BindView(R.id.day)
    TextView day;
    @BindView(R.id.week)
    TextView week;
    @BindView(R.id.month)
    TextView month;
    @BindView(R.id.day_view)
    View dayView;
    @BindView(R.id.week_view)
    View weekView;
    @BindView(R.id.month_view)
    View monthView;
    @BindView(R.id.lin_day)
    LinearLayout linDay;
    @BindView(R.id.lin_week)
    LinearLayout linWeek;
    @BindView(R.id.lin_month)
    LinearLayout linMonth;

    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.dates)
    LinearLayout dates;

    @BindView(R.id.img)
    ImageView img;
    @BindView(R.id.shoucang)
    TextView shoucang;
    @BindView(R.id.start)
    TextView start;
    @BindView(R.id.lin_kong)
    LinearLayout linKong;
    @BindView(R.id.lin_ji)
    LinearLayout linJi;
    @BindView(R.id.text_ti)
    TextView textTi;
    @BindView(R.id.text)
    TextView text;
    @BindView(R.id.lin_recode)
    LinearLayout linRecode;
    @BindView(R.id.scroll)
    NestedScrollView scroll;
    /**
     * Page number sent with the record request; starts at 1, is raised by load-more and goes back
     * to 1 on every category change.
     */
    private int page = 1;
    /**
     * Category string sent with both the record and chart requests; the click handler sets it to
     * "0", "1", "2" or "3".
     */
    private String type = "0";
    private CSRecodeAdapter CSRecodeAdapter;
    /**
     * Chart period: 1 for day, 2 for week, 3 for month. It picks the data_type of the chart
     * request and the branch used in onScuess and getDefaultData.
     */
    private int t_type = 1;
    private LinearLayoutManager linearLayoutManager;
    private CSStripAdapter textAdapter;
    /**
     * Top of the chart's value axis, worked out in bindData and also handed to textAdapter for
     * scaling the bars.
     */
    private int maxValue;
    /**
     * Starting, empty data for textAdapter; each chart reply passes in a new list through
     * setListChart.
     */
    private ArrayList<CSChartBean.DataBean> listChart;
    /**
     * Records from every page received since the last clearData, in arrival order; the adapter and
     * the item click handler both index into it.
     */
    List<CSRecodeBean.DataBean.TTnlogListBean> list;
    private View footinflat;
    private RelativeLayout foot_lin;
    private TextView load_text;
    private ProgressBar mtv_foot;
    private TextView load_complete;
    /**
     * Full axis of chart bars for the current period, built with zero counts and then filled from
     * the server.
     */
    private List<CSChartBean.DataBean> defaultData;
    /**
     * The record page received most recently; when it holds fewer than 15 entries, the scroll
     * listener treats the list as finished.
     */
    private List<CSRecodeBean.DataBean.TTnlogListBean> t_tnlog_list;

    /**
     * Puts item n at the top edge with no offset, then switches the manager to lay out from its
     * end, so a call with the last index leaves the newest bar visible at the right.
     */
    public static void MoveToPosition(LinearLayoutManager manager, int n) {
        manager.scrollToPositionWithOffset(n, 0);
        manager.setStackFromEnd(true);
    }


    @Override
    public int getActivityLayoutId() {
        return R.layout.activity_cs_do_recode;
    }

    @Override
    protected void initVCS() {
        toolbarTitle.setText("做题记录");
        img.setBackground(ContextCompat.getDrawable(this, R.mipmap.cs_no_wucuo));
        shoucang.setText("还没有做题记录哦～");
        netLin.setVisibility(View.GONE);
    }

    @Override
    protected void onDestroy() {
        // Closes any loading dialog that is still open, so it does not outlive the activity.
        super.onDestroy();
        dismissLoading();
    }

    @Override
    protected void initDCS() {
        listChart = new ArrayList<>();
        list = new ArrayList<>();
        textAdapter = new CSStripAdapter(listChart, this);
        recyclerView.setVisibility(View.VISIBLE);
        CSRecodeAdapter = new CSRecodeAdapter(this, list);
        // The record list cannot scroll vertically itself; it sits inside the NestedScrollView, so
        // the outer view scrolls and its listener detects the bottom.
        LinearLayoutManager layoutManager = new LinearLayoutManager(this) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        //网络请求,获得图表数据的请求
        getCsT_examlogData( type, t_type );
        //周接口
        getDataWeek( "0", 2);
        //初始化列表
        getCsDoTopicData( page, type);

        // The widget's own pull-to-refresh and load-more gestures are turned off, so onLoadMore
        // runs only when the scroll listener below triggers it.
        recyZhen.setPullRefreshEnabled(false);
        recyZhen.setLoadingMoreEnabled(false);
        recyZhen.setLayoutManager(layoutManager);
        recyZhen.setAdapter(CSRecodeAdapter);

        // Footer row under the list. It switches between a progress state (spinner and loading
        // text) and a done state (the no-more-records text). It stays hidden until the first page
        // arrives.
        footinflat = LayoutInflater.from(this).inflate(R.layout.foot_item_layout, null);
        foot_lin = footinflat.findViewById(R.id.foot_lin);
        mtv_foot = footinflat.findViewById(R.id.mtv_foot);
        load_text = footinflat.findViewById(R.id.load_text);
        load_complete = footinflat.findViewById(R.id.load_complete);
        load_complete.setText("没有更多记录了~");
        foot_lin.setVisibility(View.GONE);
        recyZhen.addFooterView(footinflat);
        // Marks loading as finished from the start; onScuess and the scroll listener set this
        // again when a page shows nothing more is left.
        recyZhen.loadMoreEnd();
        recyZhen.setPullToRefreshListener(new PullToRefreshListener() {
            @Override
            public void onRefresh() {

            }

            @Override
            public void onLoadMore() {
                // The next page is asked for after a two-second delay. The null check covers the
                // view being gone by the time the task runs.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (recyZhen == null) {
                            return;
                        }
                        // Raises page before the request, so the reply is appended to list as the
                        // following page.
                        page++;
                        getCsDoTopicData(page, type);
                        recyZhen.setLoadMoreComplete();
                    }
                }, 2000);
            }
        });
        scroll.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // True only when the scroll position equals the content height minus the viewport
                // height, that is, when the view has scrolled exactly to the bottom.
                if (scrollY == v.getChildAt(0).getMeasuredHeight() - v.getMeasuredHeight()) {
                    if (foot_lin == null) {
                        return;
                    }
                    if (CSRecodeAdapter != null) {
                        int itemCount = CSRecodeAdapter.getItemCount();
                        // The server sends at most 15 records per page (pnum), so a shorter last
                        // page means there is nothing more to load. While no page has arrived yet,
                        // t_tnlog_list is null and this check is skipped.
                        if (t_tnlog_list!=null&&t_tnlog_list.size() < 15) {
                            recyZhen.loadMoreEnd();
                            return;
                        }
                        // Switches the footer to its progress state before the load starts, but
                        // only when some records are already shown.
                        if (itemCount > 0) {
                            foot_lin.setVisibility(View.VISIBLE);
                            load_complete.setVisibility(View.GONE);
                            mtv_foot.setVisibility(View.VISIBLE);
                            load_text.setVisibility(View.VISIBLE);
                        }
                    }

                    recyZhen.onLoadMoare();

                }
            }
        });

    }


    /**
     * @param page      页数
     * @param type_name 0全部1历年2做章节3模考
     */

    public void getCsDoTopicData(int page, String type_name) {
        // Session id stored in shared preferences under "new_sid"; the same key is read by all
        // three request builders.
        String sid = SharePreferentionUtil.getInstance(this).getSP("new_sid");
        HashMap<String, Object> map = new HashMap<>();
        // Page size of 15; onScuess and the scroll listener use the same number to spot the last
        // page.
        map.put("pnum", "15");
        map.put("page", page);
        map.put("sid", sid);
        map.put("type_id", type_name);
        new CSDoRecodePresenter(this).getData(returnToken(this), map);
    }

    /**
     * @param type 种类
     * @param dataType      type 1:日，2.周，3.月
     */

    public void getCsT_examlogData( String type, int dataType) {
        String sid = SharePreferentionUtil.getInstance(this).getSP("new_sid");
        HashMap<String, Object> map = new HashMap<>();
        map.put("data_type", dataType);
        map.put("sid", sid);
        map.put("t_type", type);
        long chuo = DateUtil.getChuo();
        long curT = DateUtil.getCurTimeLong();
        map.put("b_at",chuo );
        map.put("e_at",curT );
        new CSDoRecodePresenter(this).getDatas(returnToken(this), map);
    }
    /**
     * 此页面只取上周的数据
     * @param type 种类
     * @param dataType 1.日2.周3.月
     */
    public void getDataWeek(String type, int dataType) {
        String sid = SharePreferentionUtil.getInstance(this).getSP("new_sid");
        HashMap<String, Object> map = new HashMap<>();
        map.put("data_type", dataType);
        map.put("sid", sid);
        map.put("t_type", type);
        // Both this local list and the local start shadow fields of the same name. Elements 1 and
        // size-2 of the DateUtil list give the start and end of the range, so the list needs at
        // least two entries.
        List<String> list = DateUtil.geLastLastWeekMonday();
        String start = list.get(1);
        String end = list.get(list.size() - 2);
        // Date strings are turned into timestamps by DateUtil.getStringToDate before they are sent
        // as b_at and e_at.
        long l1 = DateUtil.getStringToDate(start);
        long l = DateUtil.getStringToDate(end);
        map.put("b_at",l1);
        map.put("e_at",l);

        new CSDoRecodePresenter(this).getDatasWeek(returnToken(this), map);
    }



    @OnClick({R.id.all, R.id.retry, R.id.zhangjie, R.id.linian, R.id.moni,
            R.id.lin_day, R.id.lin_week, R.id.lin_month,  R.id.im_back, R.id.start, R.id.request})
    public void onViewClicked(View view) {
        // Category buttons reset paging, clear the records and reload both the list and the chart
        // with the current period. Period buttons reload only the chart and keep the records and
        // page as they are.
        switch (view.getId()) {

            case R.id.all:
                type = "0";
                page=1;
                // Clearing must come before the request; otherwise the new first page would be
                // appended after the old category's records. The adapter only sees the change when
                // the reply calls setData.
                clearData();
                getCsDoTopicData(page, type);
                //图表接口
                getCsT_examlogData( type, t_type);
                //换颜色
                changeAll();
                break;


            case R.id.retry:
                // Retry resets to all types by day and reloads both the chart and the record
                // list from page 1, with the tab highlighting updated to match.
                type = "0";
                t_type = 1;
                page=1;
                clearData();
                getCsT_examlogData( "0", 1);
                getCsDoTopicData(page, type);
                changeAll();
                changeDay();
                break;
            case R.id.zhangjie:
                type = "2";
                page=1;
                clearData();
                //图表接口
                getCsT_examlogData( type, t_type);
                //分页接口
                getCsDoTopicData(page, type);
                changeZhang();
                break;
            case R.id.linian:
                type = "1";
                page=1;
                clearData();
                //图表接口
                getCsT_examlogData( type, t_type);
                getCsDoTopicData(page, type);
                changeLi();
                break;
            case R.id.moni:

                type = "3";
                page=1;
                clearData();
                //图表接口
                getCsT_examlogData( type, t_type);
                //分页接口
                getCsDoTopicData(page, type);
                changeMo();

                break;
            case R.id.lin_day:

                // Changing the period keeps the current category, so the chart shows that
                // category's counts by day.
                t_type = 1;
                getCsT_examlogData( type, t_type);
                changeDay();
                break;
            case R.id.lin_week:
                t_type = 2;
                getCsT_examlogData( type, t_type);


                changeWeek();
                break;
            case R.id.lin_month:

                t_type = 3;
                getCsT_examlogData( type, t_type);
                changeMonth();
                break;

            case R.id.im_back:
                finish();
                break;
            case R.id.start:
                // Sends the launching intent back with result code 202 and the extra "name" set to
                // "activity", then closes this screen.
                Intent intent = getIntent();
                intent.putExtra("name","activity");
                setResult(202,intent);
                finish();
                break;
        }
    }

    /**
     * 清空列表数据
     */
    public void clearData(){
        if (list!=null){
            list.clear();
        }
    }

    /**
     * The four category methods colour the chosen label with the theme colour and the other three
     * grey.
     */
    public void changeAll() {
        all.setTextColor(getResources().getColor(R.color.theme_color));
        linian.setTextColor(getResources().getColor(R.color.use_gray));
        zhangjie.setTextColor(getResources().getColor(R.color.use_gray));
        moni.setTextColor(getResources().getColor(R.color.use_gray));
    }

    public void changeZhang() {
        all.setTextColor(getResources().getColor(R.color.use_gray));
        linian.setTextColor(getResources().getColor(R.color.use_gray));
        zhangjie.setTextColor(getResources().getColor(R.color.theme_color));
        moni.setTextColor(getResources().getColor(R.color.use_gray));
    }

    public void changeLi() {
        all.setTextColor(getResources().getColor(R.color.use_gray));
        linian.setTextColor(getResources().getColor(R.color.theme_color));
        zhangjie.setTextColor(getResources().getColor(R.color.use_gray));
        moni.setTextColor(getResources().getColor(R.color.use_gray));
    }

    public void changeMo() {
        all.setTextColor(getResources().getColor(R.color.use_gray));
        linian.setTextColor(getResources().getColor(R.color.use_gray));
        zhangjie.setTextColor(getResources().getColor(R.color.use_gray));
        moni.setTextColor(getResources().getColor(R.color.theme_color));
    }

    /**
     * The three period methods show the underline of the chosen tab and make the others INVISIBLE
     * rather than GONE, so they keep their space in the layout, then recolour the labels.
     */
    public void changeDay() {
        dayView.setVisibility(View.VISIBLE);
        weekView.setVisibility(View.INVISIBLE);
        monthView.setVisibility(View.INVISIBLE);
        dayView.setBackground(getResources().getDrawable(R.drawable.cs_theme_corner_two));

        day.setTextColor(getResources().getColor(R.color.theme_color));
        week.setTextColor(getResources().getColor(R.color.use_gray));
        month.setTextColor(getResources().getColor(R.color.use_gray));

    }

    public void changeWeek() {
        dayView.setVisibility(View.INVISIBLE);
        weekView.setVisibility(View.VISIBLE);
        monthView.setVisibility(View.INVISIBLE);
        day.setTextColor(getResources().getColor(R.color.use_gray));
        weekView.setBackground(getResources().getDrawable(R.drawable.cs_theme_corner_two));
        week.setTextColor(getResources().getColor(R.color.theme_color));

        month.setTextColor(getResources().getColor(R.color.use_gray));

    }

    public void changeMonth() {
        dayView.setVisibility(View.INVISIBLE);

        weekView.setVisibility(View.INVISIBLE);
        monthView.setVisibility(View.VISIBLE);
        day.setTextColor(getResources().getColor(R.color.use_gray));
        week.setTextColor(getResources().getColor(R.color.use_gray));
        month.setTextColor(getResources().getColor(R.color.theme_color));
        monthView.setBackground(getResources().getDrawable(R.drawable.cs_theme_corner_two));

    }

    @Override
    public void onScuess(Object entity) {
        dismissLoading();
        // Returns early if the views are no longer bound.
        if (netLin == null) {
            return;
        }
        netLin.setVisibility(View.GONE);
        linRecode.setVisibility(View.VISIBLE);
        if (entity instanceof CSRecodeBean) {
            CSRecodeBean CSIgonre = (CSRecodeBean) entity;
            if (CSIgonre.getErr() == 0) {
                CSRecodeBean.DataBean data = CSIgonre.getData();
                if (data != null) {
                    // total is the server's count of all matching records, not the size of this
                    // page.
                    int total = data.getTotal();
                    if (linKong == null) {
                        return;
                    }
                    if (total > 0) {
                        linDo.setVisibility(View.VISIBLE);
                        linKong.setVisibility(View.GONE);
                        // Kept for the scroll listener, which checks its size to decide whether
                        // more pages can exist.
                        t_tnlog_list = data.getT_tnlog_list();
                        if (t_tnlog_list!=null&&t_tnlog_list.size() < 15) {
                            recyZhen.loadMoreEnd();
                        }
                        if (t_tnlog_list != null) {
                            list.addAll(t_tnlog_list);
                        }
                        // The adapter always gets the whole accumulated list, not just the new
                        // page.
                        CSRecodeAdapter.setData(list);

                        // Puts the footer in its done state: progress and loading text hidden,
                        // completion text shown.
                        foot_lin.setVisibility(View.VISIBLE);
                        textTi.setVisibility(View.VISIBLE);
                        mtv_foot.setVisibility(View.GONE);
                        load_text.setVisibility(View.GONE);
                        load_complete.setVisibility(View.VISIBLE);
                        // A second end check. With a total of 32 and pages of 15, 15 and 2, the
                        // third reply brings list.size() to 32, so loading ends.
                        if (total == list.size()) {
                            recyZhen.loadMoreEnd();
                        }

                        /**
                         * 做题历史单击
                         */
                        CSRecodeAdapter.setOnItemClickListener(new CSRecodeAdapter.OnItemClickListener() {
                            @Override
                            public void OnItemClick(View view, int position) {
                                // Opens the record only when OtherUtils.isFastClick() returns
                                // true, and only if records are loaded.
                                if (OtherUtils.isFastClick()) {
                                    if (list.size() > 0) {
                                        int type_id = list.get(position).getType_id();
                                        int id = list.get(position).getId();
                                        Intent intent = new Intent(CSDoRecodeActivity.this, CSDoExActivity.class);
                                        // Passes the record's type_id and id, plus fixed values
                                        // for h_type, style, t_dotype and s_type, to
                                        // CSDoExActivity.
                                        intent.putExtra("type", type_id);
                                        intent.putExtra("h_type", 3);
                                        intent.putExtra("style", 4);
                                        intent.putExtra("tq_id", id);
                                        intent.putExtra("t_dotype", 4);
                                        intent.putExtra("s_type", "[-1]");
                                        startActivity(intent);
                                    }
                                }
                            }
                        });

                    } else {
                        // A total of zero or less shows the empty state and hides the footer and
                        // the tip.
                        linDo.setVisibility(View.GONE);
                        foot_lin.setVisibility(View.GONE);
                        linKong.setVisibility(View.VISIBLE);
                        recyZhen.loadMoreEnd();
                        textTi.setVisibility(View.GONE);
                    }
                }
            } else {
                // A reply with a non-zero err shows the same error panel as a failed request.
                loadFail();
            }
        }
        //图表
        else if (entity instanceof CSChartBean) {
            CSChartBean cSChartBean = (CSChartBean) entity;

            if (cSChartBean.getErr()==0){
                List<CSChartBean.DataBean> data = cSChartBean.getData();

                if (data!=null){
                    if (data.size()>0){
                        //日
                        if (t_type ==1){
                            // Server day entries become "M.dd" labels and are copied into the
                            // matching zero-filled bars by label, so a day with no server entry
                            // stays at 0.
                            List<CSChartBean.DataBean> day = Day(data);
                             defaultData = getDefaultData();
                            for (int f= 0 ;f<day.size();f++){
                                int num = day.get(f).getNum();
                                String updates = day.get(f).getUpdate_at();
                                // An entry with an empty date returns from the whole handler, so
                                // this reply's chart is not bound and the chart layout below is
                                // not set up.
                                if (TextUtils.isEmpty(updates)){
                                    return;
                                }
                                for (int i=0;i<defaultData.size();i++){
                                    if (updates.equals(defaultData.get(i).getUpdate_at())){
                                        defaultData.get(i).setNum(num);
                                    }
                                }
                            }
                            text.setText("日");
                        }else if (t_type ==2){
                            // Week() already returns a full axis with counts. Its counts are
                            // copied into the default bars by position, and only when both lists
                            // have the same length; otherwise every week stays 0.
                            List<CSChartBean.DataBean> majority = Week(data);
                             defaultData = getDefaultData();
                            for (int f= 0 ;f<majority.size();f++){
                                int num = majority.get(f).getNum();
                                String update_at = majority.get(f).getUpdate_at();
                                if (TextUtils.isEmpty(update_at)){
                                    return;
                                }
                                for (int i = 0;i<defaultData.size();i++){
                                    if (majority.size()==defaultData.size()){
                                        if (f==i){
                                            defaultData.get(i).setNum(num);
                                        }
                                    }
                                }
                            }
                            text.setText("周");
                        }else if (t_type== 3){
                            // Month entries are matched by their "M月" label; server months outside
                            // the default range are dropped.
                            List<CSChartBean.DataBean> list = Mounth(data);
                             defaultData = getDefaultData();
                            for (int f= 0 ;f<list.size();f++){
                                int num = list.get(f).getNum();
                                String update_at = list.get(f).getUpdate_at();
                                if (TextUtils.isEmpty(update_at)){
                                    return;
                                }
                                for (int i=0;i<defaultData.size();i++){
                                    if (update_at.equals(defaultData.get(i).getUpdate_at())){
                                        defaultData.get(i).setNum(num);
                                    }
                                }
                            }
                            text.setText("月");
                        }
                        // Six axis labels; bindData also works out maxValue before the adapter
                        // gets the bars.
                        bindData(6, defaultData,t_type);
                        textAdapter.setListChart(defaultData,t_type);
                    }else {
                        // An empty reply still draws the full axis with zero counts. This local
                        // list shadows the defaultData field, so the field keeps its previous
                        // value.
                        List<CSChartBean.DataBean> defaultData = getDefaultData();
                        bindData(6, defaultData, t_type);
                        textAdapter.setListChart(defaultData,t_type);
                    }

                }

                LooperLayoutManager manager = new LooperLayoutManager();
                manager.setLooperEnable(true);
                GalleryLayoutManager layoutManagers = new GalleryLayoutManager(0);
                layoutManagers.mRecyclerView = recyclerView;
                // A horizontal linear manager is set on every chart reply, even one whose data is
                // null. Scrolling to the last bar shows the most recent period first.
                linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
                recyclerView.setLayoutManager(linearLayoutManager);
                recyclerView.setAdapter(textAdapter);
                MoveToPosition(linearLayoutManager, textAdapter.getItemCount() - 1);


            }
            //周提示
        }else if (entity instanceof CSChartWeekBean){
            CSChartWeekBean CSChartWeekBean = (CSChartWeekBean) entity;
            int err = CSChartWeekBean.getErr();
            // Returns early if the tip view is no longer bound.
            if (textTi==null){
                return;
            }
            if (err==0){
                List<CSChartWeekBean.DataBean> list23 = CSChartWeekBean.getData();

                if (list23!=null){
                    // The comparison label is element size-2 of the week labels built from
                    // DateUtil's week dates.
                    List<String> shang = DateUtil.geLastLastWeekMonday();
                    List<String> lastWeek = DateUtil.getWeekOfYear(shang);
                    if (list23.size()>0){
                        // With one entry, its date after the first five characters is compared
                        // with that label; a match gets the encouraging message, anything else the
                        // push-harder one.
                        if (list23.size()==1){
                            String substring = lastWeek.get(lastWeek.size() - 2);
                            String update_at = list23.get(0).getUpdate_at().substring(5);
                            if (update_at.equals(substring)){
                                textTi.setText("最近学习状态还不错嘛！继续保持!");
                            }else {
                                textTi.setText("加油！考试需要不断提升自己的激情。");
                            }


                        }else if (list23.size()==2){
                            int num = list23.get(0).getNum();
                            int num1 = list23.get(1).getNum();
                            if (num>num1){
                                //加油！考试需要不断提升自己的激情。
                                textTi.setText("加油！考试需要不断提升自己的激情。");
                            }else if (num<num1){
                                textTi.setText("最近学习状态还不错嘛！继续保持!");
                            }else if (num==num1){
                                //同学,课程与试题结合会达到更好的效果哦!
                                textTi.setText("同学,课程与试题结合会达到更好的效果哦!");
                            }

                        }
                    }else {
                        //同学,课程与试题结合会达到更好的效果哦!
                        textTi.setText("同学,课程与试题结合会达到更好的效果哦!");
                    }

                }
            }
        }
    }

    //按日、周、月生成数量为0的默认图表数据
    public List<CSChartBean.DataBean> getDefaultData() {
        List<CSChartBean.DataBean> dataBeans = new ArrayList<>();
        if (t_type ==1){
            List<Date> date = DateUtil.main();
            for (int f= 0 ;f<date.size();f++) {
                // Formats each date as "MM.dd" in the device's default time zone, then drops a
                // leading zero, so "03.07" becomes "3.07". Day() builds server labels the same way
                // so the two can match.
                SimpleDateFormat format = new SimpleDateFormat("MM.dd");
                CSChartBean.DataBean dataBean = new CSChartBean.DataBean();
                String time = format.format(date.get(f).getTime());
                if (time.startsWith("0")){
                    dataBean.setUpdate_at(time.substring(1));
                }else {
                    dataBean.setUpdate_at(time);
                }
                dataBean.setNum(0);
                dataBeans.add(dataBean);
            }

        }else if (t_type ==2){

            // The week dates from DateUtil alternate between two kinds of label. Starting at index
            // 1, odd indices become bars and even ones go into dob. For five entries, indices 1
            // and 3 become bars and 2 and 4 go into dob; index 0 is never used.
            List<String> qian4shang = DateUtil.mainWeek(-12, 12);
            //偶数
            List<CSChartBean.DataBean> dob = new ArrayList<>();

            for (int f= 0 ;f<qian4shang.size();f++){
            }
            for (int f= 1 ;f<qian4shang.size();f++){
                if(f%2!=0){
                    CSChartBean.DataBean dataBean2 = new CSChartBean.DataBean();
                    String substring = qian4shang.get(f);
                    dataBean2.setUpdate_at(substring);
                    dataBean2.setNum(0);
                    dataBeans.add(dataBean2);
                }else {
                    CSChartBean.DataBean dataBean2 = new CSChartBean.DataBean();
                    String substring = qian4shang.get(f);
                    dataBean2.setUpdate_at(substring);
                    dataBean2.setNum(0);
                    dob.add(dataBean2);
                }
            }

            // The adapter gets the even-index labels separately from the bar list, which is passed
            // in later through setListChart.
            textAdapter.setWeekChart(dob);



        }else if (t_type==3){
            List<String> month = DateUtil.getMonth();
            for (int f= 0 ;f<month.size();f++){
                CSChartBean.DataBean dataBean = new CSChartBean.DataBean();
                String ss = month.get(f);
                // A month "07" becomes the label "7月"; Mounth() builds server labels in the same
                // form.
                if (ss.startsWith("0")){
                    dataBean.setUpdate_at(ss.substring(1)+"月");
                }else {
                    dataBean.setUpdate_at(ss+"月");
                }
                dataBean.setNum(0);
                dataBeans.add(dataBean);
            }

        }

        return dataBeans;
    }
    //后台返回的日的数据
    public List<CSChartBean.DataBean> Day(List<CSChartBean.DataBean> majority){
        List<CSChartBean.DataBean> dataBeanList = new ArrayList<>();
        for (int f= 0 ;f<majority.size();f++){
            SimpleDateFormat format1 = new SimpleDateFormat("MM-dd");
            SimpleDateFormat format = new SimpleDateFormat("MM.dd");
            CSChartBean.DataBean dataBean = new CSChartBean.DataBean();
            String updates = majority.get(f).getUpdate_at().substring(5);
            Date parse1 = null;
            try {
                parse1 = format1.parse(updates);
                String format2 = format.format(parse1);
                if (format2.startsWith("0")){
                    dataBean.setUpdate_at(format2.substring(1));
                }else {
                    dataBean.setUpdate_at(format2);
                }


                dataBean.setNum(majority.get(f).getNum());
                dataBeanList.add(dataBean);
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
        return dataBeanList;
    }
    //后台返回的周的数据
    public List<CSChartBean.DataBean> Week(List<CSChartBean.DataBean> list){

        // Builds the full week axis from the odd indices of the week labels, with zero counts. The
        // server entries are then matched against it by their date after the first five
        // characters. If two entries share a label, the later one wins.
        List<String> mianbianqian4 = DateUtil.mainWeeks(-12,12);
        List<String> mian = DateUtil.getWeekOfYear(mianbianqian4);
        List<CSChartBean.DataBean> beanList = new ArrayList<>();
        for (int f= 1 ;f<mian.size();f++){
            if(f%2!=0){
                CSChartBean.DataBean dataBean2 = new CSChartBean.DataBean();
                String substring = mian.get(f);
                dataBean2.setNum(0);
                dataBean2.setUpdate_at(substring);
                beanList.add(dataBean2);
            }
        }
        for (int f= 0 ;f<list.size();f++){
            String update_at = list.get(f).getUpdate_at();
            int num = list.get(f).getNum();
            String substring = update_at.substring(5);
            for (int i=0;i<beanList.size();i++){
                if (substring.equals(beanList.get(i).getUpdate_at())){
                    beanList.get(i).setNum(num);
                }
            }
        }

        return beanList;
    }
    //月
    public List<CSChartBean.DataBean> Mounth(List<CSChartBean.DataBean> majority){
        List<CSChartBean.DataBean> dataBeanList = new ArrayList<>();
        for (int f= 0 ;f<majority.size();f++){
            CSChartBean.DataBean dataBean = new CSChartBean.DataBean();
            // The month label is the server date after its first five characters, without a
            // leading zero, plus the month suffix.
            String data = majority.get(f).getUpdate_at().substring(5).replaceFirst("^0", "")+"月";
            dataBean.setUpdate_at(data);
            dataBean.setNum(majority.get(f).getNum());
            dataBeanList.add(dataBean);
        }
        return dataBeanList;
    }


    /**为图表赋值 */
    public void bindData(int weightSum, List<CSChartBean.DataBean> list, int t_type) {
        //求最大值
        maxValue = 0;
        for (int f = 0; f < list.size(); f++) {
            // Each count is rounded up to the next multiple of 40, and an exact multiple goes one
            // full step higher: 85 gives 120, and so does 80. A count is checked against the
            // already-rounded maximum, so with counts 50 and 70, 70 is below 80 and the maximum
            // stays 80.
            if (maxValue < list.get(f).getNum()) {
                int num = list.get(f).getNum();
                maxValue = num;
                maxValue = 40 - num % 40 + num;
            }
        }
        // The axis never tops out below 80, so small or all-zero charts still get a readable
        // scale.
        if (maxValue < 80) {
            maxValue = 80;
        }
        textAdapter.setnum(maxValue);
        dates.setWeightSum(weightSum);
        dates.removeAllViews();
        // Labels from top to bottom: the unit "道", then maxValue times 4/4, 3/4, 2/4 and 1/4, then
        // 0. With maxValue 120 that is 120, 90, 60, 30, 0. Because maxValue is always a multiple
        // of 40, the division by 4 is exact.
        for (int j = 0; j < 6; j++) {
            TextView textView = new TextView(this);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, 0);
            textView.setTextSize(12);
            if (j == 0) {
                textView.setText("道");
            } else if (j == 5) {
                textView.setText(String.format("%d", 0));
            } else {
                textView.setText(String.format("%d", maxValue / 4 * (4 - (j - 1))));
            }
            // Each label's height comes from 196dp in pixels and a band adjustment. At density 2
            // that is 392px, below 400, so each label is 392/5-5 = 73px. At density 3 it is 588px,
            // in the 550–599 band, so 117-7 = 110px.
            int height = OtherUtils.dip2px(this, 196);
            if (height < 400) {
                params.height = height / 5 - 5;
            } else if (height > 600) {
                params.height = (height / 5) + 6;
            } else if (height > 400 && height < 550) {
                params.height = (height / 5) + 4;
            } else if (height > 400 && height < 600) {
                params.height = (height / 5) - 7;
            }
            params.gravity = Gravity.BOTTOM;
            dates.addView(textView, params);
        }
    }


    @Override
    public void onFaile(String info) {
        dismissLoading();
        // Returns early if the views are no longer bound.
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
        retry.setVisibility(View.VISIBLE);
        netLin.setVisibility(View.VISIBLE);
        linRecode.setVisibility(View.GONE);
    }

    /**
     * Error panel for a reply with a non-zero err. It always shows the load-failed state and does
     * not check the network.
     */
    public void loadFail() {
        dismissLoading();
        if (imgNet == null) {
            return;
        }
        imgNet.setBackground(getResources().getDrawable(R.mipmap.load_fail));
        textOne.setText(getResources().getString(R.string.data_load_fail));
        textTwo.setText(getResources().getString(R.string.click_reload));
        retry.setVisibility(View.VISIBLE);
        netLin.setVisibility(View.VISIBLE);
        linRecode.setVisibility(View.GONE);
    }
}
