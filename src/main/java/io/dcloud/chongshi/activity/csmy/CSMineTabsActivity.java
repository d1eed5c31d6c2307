/*
 * Builds a two-page tab screen whose contents depend on the "type" extra. "ques" gives a
 * question-asking page and a question list; any other value, or none, gives topic and course
 * collection pages. The page list and title array go together into PagerAdapter, and the TabLayout
 * takes its tabs from the pager.
 */
package io.dcloud.chongshi.activity.csmy;

import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import io.dcloud.chongshi.R;
import io.dcloud.chongshi.adapter.PagerAdapter;
import io.dcloud.chongshi.base.BaseActivity;
import io.dcloud.chongshi.fragment.csmy.CSCollClassFragment;
import io.dcloud.chongshi.fragment.csmy.CSTopicCollFragment;
import io.dcloud.chongshi.fragment.csquestion.CSAskQuesFragment;
import io.dcloud.chongshi.fragment.csquestion.CSQuesListFragment;

import java.util.Arrays;
import java.util.List;

/** Two pages from the mine tab: extra type "ques" asks and lists questions, "coll" shows collected questions and courses. */
public class CSMineTabsActivity extends BaseActivity {
    @Override
    public int getActivityLayoutId() {
        return R.layout.activity_cs_mine_tabs;
    }

    @Override
    protected void initVCS() {
        // Calling equals on the literal handles a missing extra, which then selects the collection
        // pages.
        boolean ques = "ques".equals(getIntent().getStringExtra("type"));
        ((TextView) findViewById(R.id.toolbar_title)).setText(ques ? "我的提问" : "我的收藏");
        findViewById(R.id.im_back).setOnClickListener(v -> finish());
        // Pages and titles are matched by index, so the i-th title labels the i-th page; both
        // arrays must keep the same length and order.
        List<Fragment> pages = ques ? Arrays.asList(new CSAskQuesFragment(), CSQuesListFragment.newInstance("", ""))
                : Arrays.asList(new CSTopicCollFragment(), CSCollClassFragment.newInstance("", ""));
        String[] titles = ques ? new String[]{"提问", "我的提问"} : new String[]{"题目收藏", "课程收藏"};
        ViewPager pager = findViewById(R.id.mine_tabs_pager);
        pager.setAdapter(new PagerAdapter(getSupportFragmentManager(), pages, titles));
        ((TabLayout) findViewById(R.id.mine_tabs)).setupWithViewPager(pager);
    }

    @Override
    protected void initDCS() {
    }
}
