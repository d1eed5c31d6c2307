/*
 * Holds err, msg and a list of entries, each with a name and an s_type_re int. The entries carry
 * setters, so callers can rename or retype them after parsing, while err and msg stay read-only.
 */
package io.dcloud.chongshi.bean.cstopic;

import java.util.List;

public class CSChapterBean {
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
        private String name;
        private int s_type_re;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public int getS_type_re() {
            return s_type_re;
        }

        public void setS_type_re(int s_type_re) {
            this.s_type_re = s_type_re;
        }
    }
}
