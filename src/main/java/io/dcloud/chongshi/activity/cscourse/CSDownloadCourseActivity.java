/*
 * Shows downloaded and in-progress course videos as two ViewPager pages under a TabLayout, with a
 * white toolbar titled for downloads. The page listener keeps the shared static
 * ConfigUtil.DOWNLOADING flag and the toolbar's edit text in step with the visible page. It also
 * hands that text view to the DownloadingFragment whenever its page is selected. An intent extra
 * "downing" equal to 1 opens the in-progress page, and every resume starts DownloadService.
 */
package io.dcloud.chongshi.activity.cscourse;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.bokecc.vod.ConfigUtil;
import com.bokecc.vod.download.DownloadService;
import com.bokecc.vod.download.DownloadingFragment;
import com.google.android.material.tabs.TabLayout;

import io.dcloud.chongshi.R;
import io.dcloud.chongshi.adapter.cscourse.CSDownloadCoursePagerAdapter;
import io.dcloud.chongshi.base.BaseActivity;
import io.dcloud.chongshi.fragment.cscourse.CSAlreadyDownloadFragment;

import java.util.ArrayList;
import java.util.List;

public class CSDownloadCourseActivity extends BaseActivity{

    @BindView(R.id.index)
    TextView index;
    @BindView(R.id.download_course_rl_tab)
    RelativeLayout downloadCourseRlTab;
    @BindView(R.id.download_course_tab_layout)
    TabLayout downloadCourseTabLayout;
    @BindView(R.id.download_course_question_pager)
    ViewPager downloadCourseQuestionPager;
    @BindView(R.id.im_back)
    RelativeLayout imBack;
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.toolbar_titles)
    TextView toolbarTitles;
    @BindView(R.id.toolbar_right_test)
    TextView toolbarRightTest;
    @BindView(R.id.rl_toolbar)
    RelativeLayout rl_toolbar;
    @BindView(R.id.img_back)
    ImageView img_back;

    /**
     * Kept so the page listener can give it the toolbar's edit text view each time page 1 is
     * selected.
     */
    private DownloadingFragment downloadingFragment;

    @Override
    protected void initVCS() {

        rl_toolbar.setBackgroundColor(getResources().getColor(R.color.white));
        toolbarTitle.setTextColor(getResources().getColor(R.color.black));
        img_back.setBackground(getResources().getDrawable(R.mipmap.cs_back_black));
        toolbarTitle.setText("下载课程");

        Intent i = getIntent();
        // Defaults to 0 when the extra is absent, which leaves the first page showing.
        int downing = i.getIntExtra("downing", 0);

        // Titles follow the order of the fragments list: index 0 is the downloaded page and index
        // 1 the downloading one.
        String[] mTitles = {"已下载", "下载中"};

        List<Fragment> fragments = new ArrayList<>();
        downloadingFragment = new DownloadingFragment();
        fragments.add(new CSAlreadyDownloadFragment());
        fragments.add(downloadingFragment);

        CSDownloadCoursePagerAdapter adapter = new CSDownloadCoursePagerAdapter(getSupportFragmentManager(),fragments, mTitles);
        downloadCourseQuestionPager.setAdapter(adapter);
        // setupWithViewPager builds the tabs from the adapter's pages, so it comes after
        // setAdapter.
        if (downloadCourseTabLayout != null) {
            downloadCourseTabLayout.setupWithViewPager(downloadCourseQuestionPager);
        }

        onClick();

        // Writes the same shared flag as the page listener below; whichever of the two runs last
        // decides its value.
        downloadCourseTabLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The clicked view is the tab layout itself, so its selected tab is the position.
                int position = downloadCourseTabLayout.getSelectedTabPosition();
                if (position == 0 && downloadCourseTabLayout.getTabAt(position).isSelected()) {
                    ConfigUtil.DOWNLOADING = 2;
                } else {
                    ConfigUtil.DOWNLOADING = 1;
                }
            }
        });

        // Registered before setCurrentItem below, so opening on page 1 runs onPageSelected(1),
        // which sets the flag and shows the edit button.
        downloadCourseQuestionPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Page 1 shows the edit text and sets DOWNLOADING to 2; page 0 hides it and sets
                // 1, so the flag follows the visible page.
                if (position == 1) {
                    toolbarRightTest.setText("编辑");
                    toolbarRightTest.setVisibility(View.VISIBLE);
                    ConfigUtil.DOWNLOADING = 2;
                    // Runs on every selection of page 1, not just the first.
                    if (null != downloadingFragment)
                        downloadingFragment.newIntence(toolbarRightTest);
                } else {
                    //切换到已下载页面隐藏需要编辑操作
                    ConfigUtil.DOWNLOADING = 1;
                    toolbarRightTest.setText("编辑");
                    toolbarRightTest.setVisibility(View.GONE);
                }

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        // Starting on page 0 fires no page change, so the flag is set here directly; page 1 gets
        // its value from onPageSelected.
        if (downing == 1) {
            //显示下载中
            downloadCourseQuestionPager.setCurrentItem(1);
        } else {
            ConfigUtil.DOWNLOADING = 1;
        }
    }

    public void onClick(){
        // The toolbar's back area closes the activity.
        imBack.setOnClickListener(view->finish());
    }

    @Override
    protected void onResume(){
        super.onResume();
        // startService on a service that is already running only delivers a new start request, so
        // calling it on each resume does not create a second instance.
        Intent intent = new Intent(this, DownloadService.class);
        startService(intent);
    }

    @Override
    protected void initDCS() {

    }

    @Override
    public int getActivityLayoutId() {
        return R.layout.activity_cs_download_course;
    }
}
