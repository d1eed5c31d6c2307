/*
 * Groups CSLiveStreamBean entries under a time string along with a position int; position has only
 * a getter, so it stays 0 unless set by reflection.
 */
package io.dcloud.chongshi.bean.cslive;

import java.util.List;

public class CSLiveStreamListBean {
    private String time;
    private List<CSLiveStreamBean.DataBean.ListBean> list;
    private int position;

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public List<CSLiveStreamBean.DataBean.ListBean> getList() {
        return list;
    }

    public void setList(List<CSLiveStreamBean.DataBean.ListBean> list) {
        this.list = list;
    }

    public int getPosition() {
        return position;
    }
}
