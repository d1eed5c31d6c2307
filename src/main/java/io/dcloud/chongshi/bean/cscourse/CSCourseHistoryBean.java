/*
 * Holds err and a DataBean with an int total and a list of ListBean records. Each record carries
 * ten int fields and four strings. Everything is read-only, and the nested objects stay null until
 * they are filled.
 */
package io.dcloud.chongshi.bean.cscourse;

import java.util.List;

public class CSCourseHistoryBean {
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
        /**
         * total is a separate int and is not derived from list, so total and list.size() need not
         * agree.
         */
        private int total;

        public List<ListBean> getList() {
            return list;
        }

        public int getTotal() {
            return total;
        }

        public static class ListBean {
            /**
             * The int fields default to 0, so a missing value reads as 0, not as absent.
             */
            private int cord_at;
            private int cord_id;
            /**
             * cord_cid, cord_sid, cord_s_id and cord_cc_id are four separate int fields with close
             * names. Each getter reads only its own field, so pick the getter carefully.
             */
            private int cord_cid;
            private int cord_sid;
            private int cord_s_id;
            private int cord_cc_id;
            private int cord_typ;
            private int cord_lecture_at;
            private int cord_total_at;
            private int cord_years;
            private String cord_name;
            private String cord_url;
            private String kc_name;
            private String km_name;

            public int getCord_at() {
                return cord_at;
            }

            public int getCord_id() {
                return cord_id;
            }

            public int getCord_cid() {
                return cord_cid;
            }

            public int getCord_sid() {
                return cord_sid;
            }

            public int getCord_s_id() {
                return cord_s_id;
            }

            public int getCord_cc_id() {
                return cord_cc_id;
            }

            public int getCord_typ() {
                return cord_typ;
            }

            public int getCord_lecture_at() {
                return cord_lecture_at;
            }

            public int getCord_total_at() {
                return cord_total_at;
            }

            public int getCord_years() {
                return cord_years;
            }

            public String getCord_name() {
                return cord_name;
            }

            public String getCord_url() {
                return cord_url;
            }

            public String getKc_name() {
                return kc_name;
            }

            public String getKm_name() {
                return km_name;
            }
        }
    }
}
