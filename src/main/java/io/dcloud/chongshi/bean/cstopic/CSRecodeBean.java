/*
 * Holds err and data with a total and a list of records, each with id, type_id, sname and an int
 * at. total is a separate value, so do not assume the list size equals it. The list is null when
 * the reply omits it.
 */
package io.dcloud.chongshi.bean.cstopic;

import java.util.List;

public class CSRecodeBean {
    private int err;
    private DataBean data;

    public int getErr() {
        return err;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private int total;
        private List<TTnlogListBean> t_tnlog_list;

        public int getTotal() {
            return total;
        }

        public List<TTnlogListBean> getT_tnlog_list() {
            return t_tnlog_list;
        }

        public static class TTnlogListBean {
            private int id;
            private int type_id;
            private String sname;
            /**
             * An int taken as-is; no conversion or range check happens here.
             */
            private int at;

            public int getId() {
                return id;
            }

            public int getType_id() {
                return type_id;
            }

            public String getSname() {
                return sname;
            }

            public int getAt() {
                return at;
            }
        }
    }
}
