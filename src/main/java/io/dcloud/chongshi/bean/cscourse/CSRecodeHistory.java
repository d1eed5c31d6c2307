/*
 * Groups a list of CSCourseHistoryBean list entries under one title string; both fields are plain
 * get/set, the list is kept as passed, and it may be null.
 */
package io.dcloud.chongshi.bean.cscourse;

import java.util.List;

public class CSRecodeHistory {
    private String title;
    private List<CSCourseHistoryBean.DataBean.ListBean> newCourseHistoryBeans;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public List<CSCourseHistoryBean.DataBean.ListBean> getNewCourseHistoryBeans() {
        return newCourseHistoryBeans;
    }

    public void setNewCourseHistoryBeans(List<CSCourseHistoryBean.DataBean.ListBean> newCourseHistoryBeans) {
        this.newCourseHistoryBeans = newCourseHistoryBeans;
    }
}
