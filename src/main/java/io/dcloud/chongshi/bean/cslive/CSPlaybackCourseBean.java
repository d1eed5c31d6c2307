/*
 * Models a response whose data is a list of DataBean groups, each with a kname and a list of
 * CitemsBean items; each item carries cid, s_year, its own kname, course_url, cscount and teacher.
 * All fields are read-only and default to 0 or null when absent.
 */
package io.dcloud.chongshi.bean.cslive;

import java.util.List;

public class CSPlaybackCourseBean {
    private int err;
    private List<DataBean> data;

    public int getErr() {
        return err;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String kname;
        private List<CitemsBean> citems;

        public String getKname() {
            return kname;
        }

        public List<CitemsBean> getCitems() {
            return citems;
        }

        public static class CitemsBean {
            private int cid;
            private int s_year;
            /**
             * The item's kname is separate from its group's kname, and nothing keeps them equal.
             */
            private String kname;
            private String course_url;
            private int cscount;
            private String teacher;

            public int getCid() {
                return cid;
            }

            public int getS_year() {
                return s_year;
            }

            public String getKname() {
                return kname;
            }

            public String getCourse_url() {
                return course_url;
            }

            public int getCscount() {
                return cscount;
            }

            public String getTeacher() {
                return teacher;
            }
        }
    }
}
