/*
 * Models a response with err, msg and a list of DataBean items, each with an int type, a url
 * string, an int agr_id and a bill_no string. All fields are read-only and default to 0 or null
 * when absent.
 */
package io.dcloud.chongshi.bean.cslive;

import java.util.List;

public class CSLookOrderBean {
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
        private int type;
        private String url;
        private int agr_id;
        private String bill_no;

        public int getType() {
            return type;
        }

        public String getUrl() {
            return url;
        }

        public int getAgr_id() {
            return agr_id;
        }

        public String getBill_no() {
            return bill_no;
        }
    }
}
