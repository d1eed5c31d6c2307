package io.dcloud.chongshi.adapter.cscourse;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import java.util.List;

/** The course tab's subject pages, as CSDownloadCoursePagerAdapter: a new project rebuilds every page. */
public class CSCoursePagerAdapter extends CSDownloadCoursePagerAdapter {
    public CSCoursePagerAdapter(FragmentManager fm, List<Fragment> fragmentList, List<String> titles) {
        super(fm, fragmentList, titles.toArray(new String[0]));
    }
}
