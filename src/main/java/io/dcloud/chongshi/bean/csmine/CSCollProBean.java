/*
 * Models a response with err, msg and a list of DataBean groups, each with an id, a name and a
 * coll_class_list of CollClassListBean items. All fields are read-only, and any list may be null
 * when the response omits it.
 */
package io.dcloud.chongshi.bean.csmine;

import java.util.List;

public class CSCollProBean {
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
        private int id;
        private String name;
        private List<CollClassListBean> coll_class_list;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public List<CollClassListBean> getColl_class_list() {
            return coll_class_list;
        }

        /**
         * A nested entry; its id and name are separate from the enclosing DataBean's id and name,
         * and year is an int that reads 0 when absent.
         */
        public static class CollClassListBean {
            private int id;
            private String name;
            private int year;
            private String s_class_url;

            public int getId() {
                return id;
            }

            public String getName() {
                return name;
            }

            public int getYear() {
                return year;
            }

            public String getS_class_url() {
                return s_class_url;
            }
        }
    }
}
