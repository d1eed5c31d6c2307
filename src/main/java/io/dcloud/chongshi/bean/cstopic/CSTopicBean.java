/*
 * Holds error_code, err and data with a total and a list of entries carrying n_id, n_name, t_sum
 * and t_hasdo. Nothing here combines t_hasdo with t_sum. A caller computing a share must guard
 * against t_sum 0, since 5 / 0 in int math throws ArithmeticException.
 */
package io.dcloud.chongshi.bean.cstopic;

import java.util.List;

public class CSTopicBean {
    private int error_code;
    private int err;
    private DataBean data;

    public int getError_code() {
        return error_code;
    }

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
            private String n_name;
            private int t_sum;
            private int t_hasdo;

            public int getN_id() {
                return n_id;
            }

            public String getN_name() {
                return n_name;
            }

            public int getT_sum() {
                return t_sum;
            }

            public int getT_hasdo() {
                return t_hasdo;
            }
        }
    }
}
