package io.dcloud.chongshi.bean.cscourse;

import java.util.HashMap;
import java.util.List;

/** Agreement signing data, handed to the web page as it is. */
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
