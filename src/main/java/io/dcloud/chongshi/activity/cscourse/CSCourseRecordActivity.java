/*
 * Shows a user's course-study record. On data setup it places the history fragment in the
 * rank_main container and asks a new CSAuditionPresenter to load duration statistics with the
 * stored token. The activity is passed as the Contract.BaseView, whose onScuess or onFaile
 * receives the outcome. A bean with err 0 fills three counters and chooses between a placeholder
 * block and the statistics line; a nonzero err switches to the load-failure panel, whose retry
 * view reloads. Two header tabs swap the container between the history and track fragment
 * instances held in fields and restyle both tabs each time.
 */
package io.dcloud.chongshi.activity.cscourse;

import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import io.dcloud.chongshi.R;
import io.dcloud.chongshi.base.BaseActivity;
import io.dcloud.chongshi.bean.cscourse.CSCourseDurationBean;
import io.dcloud.chongshi.fragment.cscourse.CSCourseHistoryFragment;
import io.dcloud.chongshi.fragment.cscourse.CSCourseTrackFragment;
import io.dcloud.chongshi.presenter.Contract;
import io.dcloud.chongshi.presenter.cscourse.CSAuditionPresenter;
import io.dcloud.chongshi.util.ActivityUtils;
import io.dcloud.chongshi.util.DateUtil;

/**
 * description:课程记录
 */
public class CSCourseRecordActivity extends BaseActivity implements Contract.BaseView {
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_zhaosheng)
    TextView tv_zhaosheng;
    @BindView(R.id.tv_xiaozu)
    TextView tv_xiaozu;
    @BindView(R.id.rank_main)
    FrameLayout rankMain;
    @BindView(R.id.eo_day)
    TextView eoDay;
    @BindView(R.id.course_minute)
    LinearLayout courseMinute;
    @BindView(R.id.count)
    TextView count;
    @BindView(R.id.course_addup_minute)
    LinearLayout courseAddupMinute;
    @BindView(R.id.course_topline)
    LinearLayout courseTopline;
    @BindView(R.id.course_time_rl)
    RelativeLayout courseTimeRl;
    @BindView(R.id.course_topline_toptext)
    TextView courseToplineToptext;
    @BindView(R.id.course_topline_buttontext)
    TextView courseToplineButtontext;
    @BindView(R.id.course_toprl)
    RelativeLayout courseToprl;
    @BindView(R.id.re_tab)
    RelativeLayout reTab;
    @BindView(R.id.day_co)
    TextView dayCo;
    @BindView(R.id.course_day)
    LinearLayout courseDay;
    @BindView(R.id.course_zhu)
    TextView courseZhu;
    /**
     * Created once with the activity and passed again on every tab switch, so the same two
     * fragment instances are reused rather than rebuilt.
     */
    CSCourseHistoryFragment CSCourseHistoryFragment = new CSCourseHistoryFragment();
    CSCourseTrackFragment CSCourseTrackFragment = new CSCourseTrackFragment();
    private int day_time;
    private int all;
    private CSAuditionPresenter CSAuditionPresenter;
    @BindView(R.id.ll)
    LinearLayout ll;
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

    @Override
    protected void initVCS() {

    }

    @Override
    protected void initDCS() {
        // History is the first content shown, matching the left tab; the statistics request starts
        // right after.
        ActivityUtils.addOrShowFragmentToActivity(getSupportFragmentManager(), CSCourseHistoryFragment, R.id.rank_main);
        getCsCourseRecordData();
        // Set here rather than through @OnClick; showLoading runs before the request so the
        // indicator covers the reload, and onScuess or onFaile dismisses it.
        retry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showLoading();
                getCsCourseRecordData();
            }
        });
    }

    public void getCsCourseRecordData() {
        // Each call builds a new presenter; its result comes back to this activity's callbacks.
        new CSAuditionPresenter(CSCourseRecordActivity.this).analyse(returnToken(CSCourseRecordActivity.this));
    }

    @Override
    public int getActivityLayoutId() {
        return R.layout.activity_cs_course_record;
    }


    /**
     * Wired by the binding's debounced listeners for these three ids; retry is handled separately
     * in initDCS.
     */
    @OnClick({R.id.tv_zhaosheng, R.id.tv_xiaozu, R.id.iv_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_zhaosheng:
                // The chosen tab gets the common shape and the dataApp color, while the other gets
                // the select shape and use_gray, so each click restyles both tabs.
                tv_xiaozu.setBackgroundResource(R.drawable.shape_rank_select_right);
                tv_zhaosheng.setBackgroundResource(R.drawable.shape_rank_common_left);
                tv_zhaosheng.setTextColor(getResources().getColor(R.color.dataApp));
                tv_xiaozu.setTextColor(getResources().getColor(R.color.use_gray));
                ActivityUtils.addOrShowFragmentToActivity(getSupportFragmentManager(),
                        CSCourseHistoryFragment,
                        R.id.rank_main);
                break;
            case R.id.tv_xiaozu:
                tv_zhaosheng.setBackgroundResource(R.drawable.shape_rank_select_left);
                tv_xiaozu.setBackgroundResource(R.drawable.shape_rank_common_right);
                tv_xiaozu.setTextColor(getResources().getColor(R.color.dataApp));
                tv_zhaosheng.setTextColor(getResources().getColor(R.color.use_gray));
                ActivityUtils.addOrShowFragmentToActivity(getSupportFragmentManager(),
                        CSCourseTrackFragment,
                        R.id.rank_main);
                break;
        }
    }

    @Override
    public void onScuess(Object o) {
        dismissLoading();
        // netLin is null once the bindings are cleared; returning here avoids touching views that
        // are gone.
        if (netLin == null) return;
        // A result of any other type is ignored after the loading indicator has been dismissed.
        if (o instanceof CSCourseDurationBean) {
            CSCourseDurationBean bean = (CSCourseDurationBean) o;
            if (bean.getErr() == 0) {
                netLin.setVisibility(View.GONE);
                ll.setVisibility(View.VISIBLE);
                // count and eo_day pass through DateUtil.getMin before display while day_co is
                // shown as is; the raw values, not the converted ones, decide the empty state
                // below.
                int count = bean.getCount();
                int day_co = bean.getDay_co();
                int eo_day = bean.getEo_day();
                int min = DateUtil.getMin(count);
                int min1 = DateUtil.getMin(eo_day);
                this.count.setText("" + min);
                dayCo.setText("" + day_co);
                eoDay.setText("" + min1);
                // The placeholder shows only when all three raw values are 0; for example count 0,
                // eo_day 0 and day_co 3 still show the statistics line.
                if (count == 0 && eo_day == 0 && day_co == 0) {
                    courseToprl.setVisibility(View.VISIBLE);
                    courseTopline.setVisibility(View.GONE);
                    courseZhu.setVisibility(View.GONE);
                } else {
                    courseToprl.setVisibility(View.GONE);
                    courseTopline.setVisibility(View.VISIBLE);
                    courseZhu.setVisibility(View.VISIBLE);
                }
            } else {
                // An err other than 0 is handled like a load failure and shows the retry panel.
                loadFail();
            }
        }
    }

    @Override
    public void onFaile(String s) {
        // A failure here does not open the retry panel; it only shows the placeholder block and
        // leaves netLin and ll as they were.
        Log.e("tag", "onFaile: " + s);
        dismissLoading();
        // textOne is null once the bindings are cleared, so this returns before any view is
        // touched.
        if (textOne == null) return;
        courseToprl.setVisibility(View.VISIBLE);
        courseTopline.setVisibility(View.GONE);
        courseZhu.setVisibility(View.GONE);
    }

    /**
     * Replaces the content area with the failure panel (icon, two messages and the retry view) and
     * hides ll; the retry listener set in initDCS reloads from there.
     */
    public void loadFail() {
        dismissLoading();
        imgNet.setBackground(getResources().getDrawable(R.mipmap.load_fail));
        textOne.setText(getResources().getString(R.string.data_load_fail));
        textTwo.setText(getResources().getString(R.string.click_reload));
        retry.setVisibility(View.VISIBLE);
        netLin.setVisibility(View.VISIBLE);
        ll.setVisibility(View.GONE);
    }
}
