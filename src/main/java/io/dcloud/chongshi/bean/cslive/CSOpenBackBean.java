/*
 * Models a response of err plus data with a list of ListBean entries, each carrying integer ids,
 * state, platform, duration, is_coll and years, along with string fields and a rect list. Nothing
 * has setters; values come only from reflective parsing, so absent keys leave 0 or null, and list
 * or rect should be null-checked before use.
 */
package io.dcloud.chongshi.bean.cslive;

import java.util.List;

public class CSOpenBackBean {
    private int err;
    private DataBean data;

    public int getErr() {
        return err;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        /**
         * Has the same fields as the live-video entry plus live_platform, an int that reads 0 when
         * the key is absent.
         */
        public static class ListBean {
            private int live_id;
            private int live_s_id;
            private int live_states;
            private int live_platform;
            private int live_duration;
            private int is_coll;
            private int years;
            private String live_courseware;
            private String live_instructor;
            private String live_revideo_id;
            private String cla_url;
            private List<RectBean> rect;

            public int getLive_id() {
                return live_id;
            }

            public int getLive_s_id() {
                return live_s_id;
            }

            public int getLive_states() {
                return live_states;
            }

            public int getLive_platform() {
                return live_platform;
            }

            public int getLive_duration() {
                return live_duration;
            }

            public int getIs_coll() {
                return is_coll;
            }

            public int getYears() {
                return years;
            }

            public String getLive_courseware() {
                return live_courseware;
            }

            public String getLive_instructor() {
                return live_instructor;
            }

            public String getLive_revideo_id() {
                return live_revideo_id;
            }

            public String getCla_url() {
                return cla_url;
            }

            public List<RectBean> getRect() {
                return rect;
            }
        }

        /**
         * Declared in DataBean beside ListBean, not inside it, so code naming
         * CSOpenBackBean.DataBean.ListBean.RectBean would not compile.
         */
        public static class RectBean {
            private int lecture_at;
            private String total_at;

            public int getLecture_at() {
                return lecture_at;
            }

            public String getTotal_at() {
                return total_at;
            }
        }
    }
}
