package io.dcloud.chongshi.bean.cscourse;

import java.util.HashMap;
import java.util.List;

/**
 * 协议签署信息，data 原样转交 H5 页面
 */
public class CSAgreementBean {
    private int err;
    private List<DataBean> data;

    public int getErr() {
        return err;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean extends HashMap<String, Object> {
    }
}
