/*
 * Models a response with err, msg and a list of DataBean items, each holding a type string and a
 * contact string; all are read-only and null when absent.
 */
package io.dcloud.chongshi.bean.csmine;

import java.util.List;

public class CSInformationBean {
    private int err;
    private String msg;
    private List<DataBean> data;

    public int getErr() {
        return err;
    }

    public String getMsg() {
        return msg;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String type;
        private String contact;

        public String getType() {
            return type;
        }

        public String getContact() {
            return contact;
        }
    }
}
