/*
 * Holds the teacher list reply: err and entries carrying teac_uid, teacher_name, teac_u_name,
 * teac_phone, teac_qq, teac_wx and teac_portrait. All but the id are strings, so any may be null
 * when absent. The list itself may be null too, since only reflection sets it.
 */
package io.dcloud.chongshi.bean.csmine;

import java.util.List;

public class CSTeacherBean {
    private int err;
    private List<ListBean> list;

    public int getErr() {
        return err;
    }

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {
        private int teac_uid;
        private String teacher_name;
        private String teac_u_name;
        private String teac_phone;
        private String teac_qq;
        private String teac_wx;
        /**
         * Stored as given; no scheme is added here, unlike the avatar handling in CSMineFragment.
         */
        private String teac_portrait;

        public int getTeac_uid() {
            return teac_uid;
        }

        public String getTeacher_name() {
            return teacher_name;
        }

        public String getTeac_u_name() {
            return teac_u_name;
        }

        public String getTeac_phone() {
            return teac_phone;
        }

        public String getTeac_qq() {
            return teac_qq;
        }

        public String getTeac_wx() {
            return teac_wx;
        }

        public String getTeac_portrait() {
            return teac_portrait;
        }
    }
}
