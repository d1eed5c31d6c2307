/*
 * Models a response with err, msg and a list of DataBean items, each with feed_descs, feed_type,
 * an int top_at and a list of url strings, all read-only.
 */
package io.dcloud.chongshi.bean.csmine;

import java.util.List;

public class CSFeedListBean {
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
        private String feed_descs;
        private String feed_type;
        /**
         * top_at is an int that reads 0 when absent.
         */
        private int top_at;
        /**
         * May be null or empty, so check it before indexing.
         */
        private List<String> urls;

        public String getFeed_descs() {
            return feed_descs;
        }

        public String getFeed_type() {
            return feed_type;
        }

        public int getTop_at() {
            return top_at;
        }

        public List<String> getUrls() {
            return urls;
        }
    }
}
