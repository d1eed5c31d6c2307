/*
 * Holds two separate payloads in one object. data is a DataBean wrapping a list of ListBean rows,
 * and data1 is a direct list of Data1Bean rows. Both start null and are read-only. Each Data1Bean
 * nests its own list of SNameBean items, each holding one string.
 */
package io.dcloud.chongshi.bean.cscourse;

import java.util.List;

public class CSClassBean {
    private int err;
    private DataBean data;
    /**
     * This is a bare List, not wrapped the way data is. The two fields are filled independently,
     * so check each one for null on its own.
     */
    private List<Data1Bean> data1;

    public int getErr() {
        return err;
    }

    public DataBean getData() {
        return data;
    }

    public List<Data1Bean> getData1() {
        return data1;
    }

    public static class DataBean {
        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public static class ListBean {
            /**
             * The int fields default to 0, so a missing value reads as 0, not as absent.
             */
            private int s_id;
            private String s_name;
            private int s_typ;
            private int s_year;
            private String s_class_url;
            /**
             * The field tNames is read through getTNames, with a capital T.
             */
            private String tNames;
            private int count;

            public int getS_id() {
                return s_id;
            }

            public String getS_name() {
                return s_name;
            }

            public int getS_typ() {
                return s_typ;
            }

            public int getS_year() {
                return s_year;
            }

            public String getS_class_url() {
                return s_class_url;
            }

            public String getTNames() {
                return tNames;
            }

            public int getCount() {
                return count;
            }
        }
    }

    public static class Data1Bean {
        private int cord_id;
        private int cord_cc_id;
        private int cord_s_id;
        private int cord_typ;
        private String cord_name;
        private String cord_url;
        /**
         * cord_lecture_at, cord_total_at and cord_dur are all ints here. In CSCourseTabBean, by
         * contrast, RectBean.total_at is a String.
         */
        private int cord_lecture_at;
        private int cord_total_at;
        private int cord_dur;
        /**
         * This shares the name s_name with ListBean's String field, but here it is a list of
         * SNameBean, each wrapping one string. Reading it as text needs a loop over the list.
         */
        private List<SNameBean> s_name;

        public int getCord_id() {
            return cord_id;
        }

        public int getCord_cc_id() {
            return cord_cc_id;
        }

        public int getCord_s_id() {
            return cord_s_id;
        }

        public int getCord_typ() {
            return cord_typ;
        }

        public String getCord_name() {
            return cord_name;
        }

        public String getCord_url() {
            return cord_url;
        }

        public int getCord_lecture_at() {
            return cord_lecture_at;
        }

        public int getCord_total_at() {
            return cord_total_at;
        }

        public int getCord_dur() {
            return cord_dur;
        }

        public List<SNameBean> getS_name() {
            return s_name;
        }

        public static class SNameBean {
            private String s_name;

            public String getS_name() {
                return s_name;
            }
        }
    }
}
