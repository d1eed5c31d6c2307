package io.dcloud.chongshi.adapter.cslive;

import android.app.Activity;
import android.content.Context;

import io.dcloud.chongshi.bean.cslive.CSLiveStreamBean;

import java.util.List;

/**
 * 公开课某一天的课程行。行的显示、进直播间、预约和个人信息回调，以及 setEvent/EventT，都与直播课的 CSLiveTwoAdapter 相同。
 */
public class CSLiveOpenTwoAdapter extends CSLiveTwoAdapter {
    public CSLiveOpenTwoAdapter(List<CSLiveStreamBean.DataBean.ListBean> listBean, Context context, Activity activity) {
        super(listBean, activity);
    }
}
