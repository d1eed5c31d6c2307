package io.dcloud.chongshi.adapter.cslive;

import android.app.Activity;
import android.content.Context;

import io.dcloud.chongshi.bean.cslive.CSLiveStreamBean;

import java.util.List;

/** One day's open lessons, shown and handled as CSLiveTwoAdapter does. */
public class CSLiveOpenTwoAdapter extends CSLiveTwoAdapter {
    public CSLiveOpenTwoAdapter(List<CSLiveStreamBean.DataBean.ListBean> listBean, Context context, Activity activity) {
        super(listBean, activity);
    }
}
