/*
 * Shows three pages under a tab strip. initDCS fills the page list once, attaches a new pager
 * adapter over it each time it runs, then binds the tabs to that pager. initVCS does nothing, so
 * tab and viewpager must already be bound when initDCS runs, or it fails on null.
 */
package io.dcloud.chongshi.fragment.cslivestreaming;

import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.google.android.material.tabs.TabLayout;

import io.dcloud.chongshi.R;
import io.dcloud.chongshi.adapter.cscourse.CSDownloadCoursePagerAdapter;
import io.dcloud.chongshi.base.BaseFragment;

import java.util.ArrayList;
import java.util.List;

/** The live tab: schedule, open lessons and replays. */
public class CSLiveForshowFragment extends BaseFragment {
    @BindView(R.id.tab)
    TabLayout tab;
    @BindView(R.id.viewpager)
    ViewPager viewpager;
    /** Built once; a rebuilt view keeps the same pages. */
    private List<Fragment> fragments;

    @Override
    public int getFragmentLayoutId() {
        return R.layout.fragment_cs_live_forshow;
    }

    @Override
    protected void initVCS(View view) {
    }

    @Override
    protected void initDCS() {
        // Guards against adding the three pages again, which would repeat them in the pager.
        if (fragments == null) {
            fragments = new ArrayList<>();
            fragments.add(CSLiveFragment.newInstance("", ""));
            fragments.add(new CSLiveOpenClassFragment());
            fragments.add(CSPlaybackFragment.newInstance("", ""));
        }
        // Uses the child fragment manager because the pages live inside this fragment. Titles pair
        // with pages by index, so reordering one list means reordering the other.
        viewpager.setAdapter(new CSDownloadCoursePagerAdapter(getChildFragmentManager(), fragments,
                new String[]{"直播预告", "公开课", "直播回放"}));
        // Called after setAdapter, since TabLayout builds its tabs from the pager's current
        // adapter.
        tab.setupWithViewPager(viewpager);
    }
}
