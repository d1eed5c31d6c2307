/*
 * Supplies a set of fragments and their tab titles to a ViewPager. The page count comes from the
 * titles array, so fragmentList needs at least that many entries. getItemId uses each fragment's
 * hashCode, and getItemPosition always returns POSITION_NONE. After notifyDataSetChanged, every
 * page is therefore treated as changed, and a fragment replaced in the list gets a new id instead
 * of reusing the cached fragment.
 */
package io.dcloud.chongshi.adapter.cscourse;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

public class CSDownloadCoursePagerAdapter extends FragmentPagerAdapter {
    private List<Fragment> fragmentList;
    private String[] mList;

    public CSDownloadCoursePagerAdapter(FragmentManager fm,List<Fragment> fragmentList, String[] mList) {
        super(fm);
        this.fragmentList= fragmentList;
        this.mList = mList;
    }

    @Override
    public Fragment getItem(int position) {
        return fragmentList.get(position);
    }

    @Override
    public int getCount() {
        return mList.length;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return mList[position];
    }

    /**
     * 动态改变，要重写，否则无法改变。
     */
    @Override
    public long getItemId(int position) {
        Fragment fragment = fragmentList.get(position);
        return fragment.hashCode();
    }
    @Override
    public int getItemPosition(@NonNull Object object) {
        return POSITION_NONE;
    }
}
