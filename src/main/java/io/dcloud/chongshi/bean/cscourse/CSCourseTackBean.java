/*
 * Pairs a time string with a list of CSCourseTrackBean list entries, grouping records under one
 * label; both fields are set and read as given, and null is allowed.
 */
package io.dcloud.chongshi.bean.cscourse;

import java.util.List;

public class CSCourseTackBean {
    private String time;
    private List<CSCourseTrackBean.DataBean.ListBean> listBeans;

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public List<CSCourseTrackBean.DataBean.ListBean> getListBeans() {
        return listBeans;
    }

    public void setListBeans(List<CSCourseTrackBean.DataBean.ListBean> listBeans) {
        this.listBeans = listBeans;
    }
}
