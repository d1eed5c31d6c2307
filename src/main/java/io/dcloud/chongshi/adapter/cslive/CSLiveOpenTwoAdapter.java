package io.dcloud.chongshi.adapter.cslive;

import android.app.Activity;
import android.content.Context;

import io.dcloud.chongshi.bean.cslive.CSLiveStreamBean;

import java.util.List;

/**
 * 公开课某一天的课程行。行的显示、进直播间、预约和个人信息回调都与直播课的 CSLiveTwoAdapter 相同；
 * 本类只提供公开课列表(CSLiveOpenAdapter)使用的 EventT。
 */
public class CSLiveOpenTwoAdapter extends CSLiveTwoAdapter {
    private EventT event;

    public CSLiveOpenTwoAdapter(List<CSLiveStreamBean.DataBean.ListBean> listBean, Context context, Activity activity) {
        super(listBean, activity);
    }

    public CSLiveOpenTwoAdapter setEvent(EventT event) {
        this.event = event;
        return this;
    }

    public interface EventT {
        void joinClass(List list, int position);
    }
}
