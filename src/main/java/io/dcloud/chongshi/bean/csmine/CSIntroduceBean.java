/*
 * Holds one parsed reply: an err code and a data object with do_at and a list of name and num
 * entries. There are no setters or constructor, so fields keep Java defaults (0, null) unless
 * filled by reflection. Callers must null-check data and its list.
 */
package io.dcloud.chongshi.bean.csmine;

import java.util.List;

public class CSIntroduceBean {
    private int err;
    private DataBean data;

    public int getErr() {
        return err;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private int do_at;
        private List<TqTypeListBean> tq_Type_list;

        public int getDo_at() {
            return do_at;
        }

        public List<TqTypeListBean> getTq_Type_list() {
            return tq_Type_list;
        }

        public static class TqTypeListBean {
            private String name;
            private int num;

            public String getName() {
                return name;
            }

            public int getNum() {
                return num;
            }
        }
    }
}
