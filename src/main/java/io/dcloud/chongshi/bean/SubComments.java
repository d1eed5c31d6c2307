package io.dcloud.chongshi.bean;

import java.util.List;

import io.dcloud.chongshi.bean.csmine.CSQuestListBean;

/**
 * 问题的追问/回复楼层
 */
public class SubComments {
    private final List<CSQuestListBean.DataBean.QuesBean.RepsBean> list;

    public SubComments(List<CSQuestListBean.DataBean.QuesBean.RepsBean> list) {
        this.list = list;
    }

    public List<CSQuestListBean.DataBean.QuesBean.RepsBean> getList() {
        return list;
    }
}
