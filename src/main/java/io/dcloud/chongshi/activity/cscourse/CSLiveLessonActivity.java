/*
 * Shows a live-lesson screen with a white toolbar and a tab strip over a ViewPager of fragments
 * built from the s_id and s_name intent extras. initVCS styles the toolbar and hooks up the back
 * button. initDCS reads the extras, sets the title and builds the pager adapter, and
 * setupWithViewPager makes the tabs follow the pager. As a Contract.BaseView it receives onScuess
 * and onFaile callbacks; on success it only dismisses the loading indicator.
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

import com.google.android.material.tabs.TabLayout;

import io.dcloud.chongshi.R;
import io.dcloud.chongshi.adapter.cscourse.CSLiveLessonPagerAdapter;
import io.dcloud.chongshi.base.BaseActivity;
import io.dcloud.chongshi.fragment.cscourse.CSLiveLessonFragment;
import io.dcloud.chongshi.fragment.cscourse.CSLiveStreamingFragment;
import io.dcloud.chongshi.presenter.Contract;

import java.util.ArrayList;
import java.util.List;

public class CSLiveLessonActivity extends BaseActivity implements Contract.BaseView {

    @BindView(R.id.im_back)
    RelativeLayout imBack;
    @BindView(R.id.img_back)
    ImageView img_back;
    @BindView(R.id.rl_toolbar)
    RelativeLayout rl_toolbar;
    @BindView(R.id.index)
    TextView index;
    @BindView(R.id.toolbar_titles)
    TextView toolbarTitles;
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.toolbar_right_test)
    TextView toolbarRightTest;
    @BindView(R.id.course_livelesson_tab_layout)
    TabLayout courseLivelessonTabLayout;
    @BindView(R.id.course_livelesson_rl_tab)
    RelativeLayout courseLivelessonRlTab;
    @BindView(R.id.course_livelesson_tab_view)
    View courseLivelessonTabView;
    @BindView(R.id.course_livelesson_question_pager)
    ViewPager courseLivelessonQuestionPager;

    private String s_name;

    @Override
    protected void initVCS() {
        // Toolbar colours come straight from resources through the Resources overloads that take
        // no theme.
        rl_toolbar.setBackgroundColor(getResources().getColor(R.color.white));
        toolbarTitle.setTextColor(getResources().getColor(R.color.black));
        // A dark back icon is set as the background so it shows up on the white toolbar.
        img_back.setBackground(getResources().getDrawable(R.mipmap.cs_back_black));
        // 监听点击事件
        onClick();
    }

    @Override
    protected void initDCS() {
        // 获取传递过来的s_id和s_name
        Intent intent = getIntent();
        String s_id = intent.getStringExtra("s_id");
        String s_name = intent.getStringExtra("s_name");
        toolbarTitle.setText(s_name);

        // Tab labels are 直播预告 (live preview) and 直播回放 (live replay); the adapter receives both the
        // fragments and these titles.
        String[] title = {"直播预告", "直播回放"};
        List<Fragment> fragments = new ArrayList<>();
        for (int i = 0; i < title.length; i++) {
            CSLiveStreamingFragment streamingFragment = new CSLiveStreamingFragment();
            // Each pass adds a CSLiveStreamingFragment and then a CSLiveLessonFragment, so the
            // list alternates between the two types, both given s_id.
            fragments.add(CSLiveStreamingFragment.newInstance(s_id,""));
            CSLiveLessonFragment courseStarRatingFragment = new CSLiveLessonFragment();
            fragments.add(CSLiveLessonFragment.newInstance(s_id,s_name));
        }

        CSLiveLessonPagerAdapter pagerAdapter = new CSLiveLessonPagerAdapter(this.getSupportFragmentManager(), fragments, title);
        courseLivelessonQuestionPager.setAdapter(pagerAdapter);
        // setupWithViewPager takes the tab labels from the adapter's page titles and keeps the
        // selected tab in step with paging.
        if (courseLivelessonTabLayout != null) {
            courseLivelessonTabLayout.setupWithViewPager(courseLivelessonQuestionPager);
        }
    }

    @Override
    public int getActivityLayoutId() {
        return R.layout.activity_cs_live_lesson;
    }

    public void onClick(){
        // The back area simply finishes the activity.
        imBack.setOnClickListener(view -> finish());
    }

    @Override
    public void onScuess(Object data) {
        // Only hides the loading indicator; the data passed in is not used.
        dismissLoading();
    }

    @Override
    public void onFaile(String msg) {

    }
}
