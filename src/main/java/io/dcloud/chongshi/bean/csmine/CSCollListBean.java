/*
 * Models a response with err, msg and a list of DataBean items, each with coll_sid, coll_name,
 * coll_url, coll_lecture_at, kc_id and an int type. No setters exist, so items are read as parsed,
 * with 0 or null for missing keys.
 */
package io.dcloud.chongshi.bean.csmine;

import java.util.List;

public class CSCollListBean {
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
        private int coll_sid;
        private String coll_name;
        private String coll_url;
        private int coll_lecture_at;
        private int kc_id;
        /**
         * type is an int with no range check here.
         */
        private int type;

        public int getColl_sid() {
            return coll_sid;
        }

        public String getColl_name() {
            return coll_name;
        }

        public String getColl_url() {
            return coll_url;
        }

        public int getColl_lecture_at() {
            return coll_lecture_at;
        }

        public int getKc_id() {
            return kc_id;
        }

        public int getType() {
            return type;
        }
    }
}
