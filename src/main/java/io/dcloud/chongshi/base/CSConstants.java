package io.dcloud.chongshi.base;

import android.app.Activity;

import androidx.fragment.app.FragmentTabHost;
import androidx.viewpager.widget.ViewPager;

public class CSConstants {
    // WeChat app id; the payment screen sets it per company.
    public static String APP_ID = "WX_APP_ID_PLACEHOLDER_A";
    // Service line; the bank tab takes it from the server.
    public static String PHONE = "4000000000";
    // After-sales line.
    public static String PHONES = "4000000001";
    // Part of the error text when a host name does not resolve.
    public static final String hostError = "Unable to resolve host";

    public static FragmentTabHost TAB_HOST;
    public static Activity Activity;
    public static ViewPager ORDERPAGER;

    // SharedPreferences keys.
    public static final String trial = "cs_trial_list";
    public static final String trialPid = "cs_trial_pid";
    public static final String stu = "cs_stu_project";
    public static final String STUSELECT = "cs_stu_select";
    public static final String STUSELECTPRO = "cs_stu_select_pro";
    public static final String PROSELECTNAME = "cs_pro_select_name";
    public static final String PROJECTLIST = "cs_project_list";
    public static final String SUBJECT = "cs_subject";
    public static final String DOWNYEAR = "cs_down_year";
    public static final String SHOWdirect = "cs_show_direct";
    public static final String UPDATEANDROID = "cs_update_android";
    public static final String downloadingProId = "cs_downloading_pro_id";
    public static final String downloadingProName = "cs_downloading_pro_name";
}
