/*
 * Models a response with err, msg and a list of DataBean groups, each holding a p_id, a p_name and
 * a list of ProIdNewListBean items that reuse the same two field names. Ids and names are
 * read-only, but each item's ischecked flag and num count can be set, so a caller can keep
 * selection state on the parsed objects themselves. A group's item list can also be replaced
 * whole.
 */
package io.dcloud.chongshi.bean.csmine;

import java.util.List;

public class CSInterestBean {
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
        private int p_id;
        private String p_name;
        private List<ProIdNewListBean> pro_id_new_list;

        public int getP_id() {
            return p_id;
        }

        public String getP_name() {
            return p_name;
        }

        public List<ProIdNewListBean> getPro_id_new_list() {
            return pro_id_new_list;
        }

        public void setPro_id_new_list(List<ProIdNewListBean> pro_id_new_list) {
            this.pro_id_new_list = pro_id_new_list;
        }

        public static class ProIdNewListBean {
            private int p_id;
            private String p_name;
            /**
             * ischecked starts false when the response lacks it; setIschecked changes only this
             * in-memory object.
             */
            private boolean ischecked;
            /**
             * num is 0 unless it was sent or set through setNum, and no check keeps it
             * non-negative.
             */
            private int num;

            public int getP_id() {
                return p_id;
            }

            public String getP_name() {
                return p_name;
            }

            public boolean isIschecked() {
                return ischecked;
            }

            public void setIschecked(boolean ischecked) {
                this.ischecked = ischecked;
            }

            public int getNum() {
                return num;
            }

            public void setNum(int num) {
                this.num = num;
            }
        }
    }
}
