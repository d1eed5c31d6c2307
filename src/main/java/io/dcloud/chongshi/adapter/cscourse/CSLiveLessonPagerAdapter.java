package io.dcloud.chongshi.adapter.cscourse;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import java.util.List;

import io.dcloud.chongshi.adapter.PagerAdapter;

/**
 * 直播课的"直播预告/直播回放"两页。页数取标题数，多出的 fragment 不显示。
 */
public class CSLiveLessonPagerAdapter extends PagerAdapter {
    public CSLiveLessonPagerAdapter(FragmentManager fm, List<Fragment> fragmentList, String[] titles) {
        super(fm, fragmentList, titles);
    }
}
