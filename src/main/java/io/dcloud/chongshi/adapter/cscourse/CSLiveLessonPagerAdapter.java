package io.dcloud.chongshi.adapter.cscourse;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import java.util.List;

import io.dcloud.chongshi.adapter.PagerAdapter;

/** A live course's schedule and replay pages: as many pages as titles. */
public class CSLiveLessonPagerAdapter extends PagerAdapter {
    public CSLiveLessonPagerAdapter(FragmentManager fm, List<Fragment> fragmentList, String[] titles) {
        super(fm, fragmentList, titles);
    }
}
