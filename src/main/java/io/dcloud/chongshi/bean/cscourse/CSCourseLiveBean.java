/*
 * Holds err and a DataBean wrapping a list of ListBean entries. Each entry has five int fields and
 * four string fields, all read-only.
 */
package io.dcloud.chongshi.bean.cscourse;

import java.util.List;

public class CSCourseLiveBean {
    private int err;
    private DataBean data;

    public int getErr() {
        return err;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        /**
         * list is null until it is filled. getList returns the stored reference itself, so callers
         * share one list.
         */
        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public static class ListBean {
            private int live_id;
            /**
             * live_lat and live_eat are plain ints with no stated unit, and each reads as 0 when
             * it is not filled.
             */
            private int live_lat;
            private int live_eat;
            /**
             * live_states and is_msg are plain ints, and no range is checked on either of them.
             */
            private int live_states;
            private int is_msg;
            private String cla_url;
            private String live_courseware;
            private String live_instructor;
            private String live_viewurl;

            public int getLive_id() {
                return live_id;
            }

            public int getLive_lat() {
                return live_lat;
            }

            public int getLive_eat() {
                return live_eat;
            }

            public int getLive_states() {
                return live_states;
            }

            public int getIs_msg() {
                return is_msg;
            }

            public String getCla_url() {
                return cla_url;
            }

            public String getLive_courseware() {
                return live_courseware;
            }

            public String getLive_instructor() {
                return live_instructor;
            }

            public String getLive_viewurl() {
                return live_viewurl;
            }
        }
    }
}
