/*
 * Models a response with an integer err and a data object that carries a total count and a list of
 * ListBean records. Every field has only a getter, so values stay at Java defaults (0 or null)
 * unless a reflective JSON parser fills them. Callers should check data and list for null before
 * use.
 */
package io.dcloud.chongshi.bean.cscourse;

import java.util.List;

public class CSCourseTrackBean {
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
         * total is held as received and is not checked against the size of list.
         */
        private int total;
        private List<ListBean> list;

        public int getTotal() {
            return total;
        }

        public List<ListBean> getList() {
            return list;
        }

        /**
         * One record: its String fields may be null, and its int fields read 0 when the key is
         * absent.
         */
        public static class ListBean {
            private int cord_at;
            private int cord_dur;
            private int cord_lecture_at;
            private String cord_name;
            private int cord_typ;
            private int cord_years;
            private String kc_name;
            private String km_name;

            public int getCord_at() {
                return cord_at;
            }

            public int getCord_dur() {
                return cord_dur;
            }

            public int getCord_lecture_at() {
                return cord_lecture_at;
            }

            public String getCord_name() {
                return cord_name;
            }

            public int getCord_typ() {
                return cord_typ;
            }

            public int getCord_years() {
                return cord_years;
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
