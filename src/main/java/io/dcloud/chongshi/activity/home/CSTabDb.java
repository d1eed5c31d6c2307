/*
 * Supplies the home screen's tab table as four parallel arrays indexed by tab position 0 to 3:
 * labels, normal icons, highlighted icons and fragment classes. Each call returns a new array, so
 * callers can index it but cannot change the shared data.
 */
package io.dcloud.chongshi.activity.home;

import io.dcloud.chongshi.R;
import io.dcloud.chongshi.fragment.csbank.CSTopicFragment;
import io.dcloud.chongshi.fragment.cscourse.CSCourseFragment;
import io.dcloud.chongshi.fragment.cslivestreaming.CSLiveForshowFragment;
import io.dcloud.chongshi.fragment.csmy.CSMineFragment;

public class CSTabDb {
    public static String[] getTabsTxt() {
        return new String[]{"首页","课程","直播","我的"};
    }


    public static int[] getTabsImg() {
        return new int[]{
                R.mipmap.cs_tab_shouye_nor,
                R.mipmap.cs_tab_kecheng_nor,
                R.mipmap.cs_tab_zhibo_nor,
                R.mipmap.cs_tab_wode_nor
        };
    }


    /**
     * Highlighted icons, used for the selected tab at the same index as its normal icon in
     * getTabsImg.
     */
    public static int[] getTabsImgLight() {
        return new int[]{
                R.mipmap.cs_tab_shouye_pre,
                R.mipmap.cs_tab_kecheng_pre,
                R.mipmap.ca_tab_zhibo_pre,
                R.mipmap.cs_tab_wode_pre
        };
    }

    /**
     * Raw Class entries, each passed to FragmentTabHost.addTab in CSHomeActivity at the same index
     * as its label.
     */
    @SuppressWarnings("rawtypes")
    public static Class[] getFragments() {
        return new Class[]{
                CSTopicFragment.class,
                CSCourseFragment.class,
                CSLiveForshowFragment.class,
                CSMineFragment.class};
    }

}
