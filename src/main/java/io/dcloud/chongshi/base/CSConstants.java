package io.dcloud.chongshi.base;

import android.app.Activity;

import androidx.fragment.app.FragmentTabHost;
import androidx.viewpager.widget.ViewPager;

/**
 * 全局常量与全局句柄
 */
public class CSConstants {
    //微信 AppId，支付页按公司切换
    public static String APP_ID = "WX_APP_ID_PLACEHOLDER_A";
    //客服热线，题库页按服务端下发更新
    public static String PHONE = "4000000000";
    //售后服务热线
    public static String PHONES = "4000000001";
    //域名解析失败时网络异常信息所含的文字
    public static final String hostError = "Unable to resolve host";

    public static FragmentTabHost TAB_HOST;
    public static Activity Activity;
    public static ViewPager ORDERPAGER;

    //SharedPreferences 键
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
