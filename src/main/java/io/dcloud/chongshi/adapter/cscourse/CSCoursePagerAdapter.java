package io.dcloud.chongshi.adapter.cscourse;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import java.util.List;

/**
 * 课程页的科目分页，标题为科目名。与 CSDownloadCoursePagerAdapter 相同：换项目时用新的 fragment 重建，页面全部重建。
 */
public class CSCoursePagerAdapter extends CSDownloadCoursePagerAdapter {
    public CSCoursePagerAdapter(FragmentManager fm, List<Fragment> fragmentList, List<String> titles) {
        super(fm, fragmentList, titles.toArray(new String[0]));
    }
}
