/*
 * Holds err, msg and a list of s_id, s_name and total entries. total is a count taken from the
 * reply and not derived from anything here. The list stays null when the reply omits it.
 */
package io.dcloud.chongshi.bean.csmine;

import java.util.List;

public class CSTopicColl {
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
        private int s_id;
        private String s_name;
        private int total;

        public int getS_id() {
            return s_id;
        }

        public String getS_name() {
            return s_name;
        }

        public int getTotal() {
            return total;
        }
    }
}
