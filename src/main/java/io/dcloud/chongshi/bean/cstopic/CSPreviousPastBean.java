/*
 * Holds err and data with a total and a list of n_id, n_type and n_name entries. total is stored
 * as received, not computed from tp_list, so it can differ from the list size, e.g. total 40
 * beside a list of 20. Use tp_list.size() for what is actually present.
 */
package io.dcloud.chongshi.bean.cstopic;

import java.util.List;

public class CSPreviousPastBean {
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
        private List<TpListBean> tp_list;

        public int getTotal() {
            return total;
        }

        public List<TpListBean> getTp_list() {
            return tp_list;
        }

        public static class TpListBean {
            private int n_id;
            private int n_type;
            private String n_name;

            public int getN_id() {
                return n_id;
            }

            public int getN_type() {
                return n_type;
            }

            public String getN_name() {
                return n_name;
            }
        }
    }
}
