/*
 * Same layout as CSCollBankBean: err, msg, data with an sq_list of sq_id, name and total entries,
 * and top-level title and type. data, title and type have setters while err and msg do not.
 * Callers can therefore build or relabel an instance with or without parsing.
 */
package io.dcloud.chongshi.bean.cstopic;

import java.util.List;

public class CSWrongBankBean {
    private int err;
    private String msg;
    private DataBean data;
    private String title;
    private int type;

    public int getErr() {
        return err;
    }

    public String getMsg() {
        return msg;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public static class DataBean {
        private List<SqListBean> sq_list;

        public List<SqListBean> getSq_list() {
            return sq_list;
        }

        public static class SqListBean {
            private int sq_id;
            private String name;
            /**
             * Stored as received and not checked against sq_list or anything else.
             */
            private int total;

            public int getSq_id() {
                return sq_id;
            }

            public String getName() {
                return name;
            }

            public int getTotal() {
                return total;
            }
        }
    }
}
