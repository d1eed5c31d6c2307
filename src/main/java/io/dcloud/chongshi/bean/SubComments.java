/*
 * Wraps a list of RepsBean entries that is fixed at construction.
 */
package io.dcloud.chongshi.bean;

import java.util.List;

import io.dcloud.chongshi.bean.csmine.CSQuestListBean;

/** A follow-up or reply under a question. */
public class SubComments {
    /**
     * The field is final but shares the caller's list, so changes to that list show through
     * getList.
     */
    private final List<CSQuestListBean.DataBean.QuesBean.RepsBean> list;

    public SubComments(List<CSQuestListBean.DataBean.QuesBean.RepsBean> list) {
        this.list = list;
    }

    public List<CSQuestListBean.DataBean.QuesBean.RepsBean> getList() {
        return list;
    }
}
