/*
 * Models a response with err, msg and a list of DataBean items, each with an int at, a title and a
 * contact string. All fields are read-only, and a missing at reads as 0.
 */
package io.dcloud.chongshi.bean.csmine;

import java.util.List;

public class CSInformationListBean {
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
        private int at;
        private String title;
        private String contact;

        public int getAt() {
            return at;
        }

        public String getTitle() {
            return title;
        }

        public String getContact() {
            return contact;
        }
    }
}
