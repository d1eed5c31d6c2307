/*
 * Holds a reply made of an int err and a list of entries; each entry has four strings exposed only
 * through getters, since no setters or constructors here assign them.
 */
package io.dcloud.chongshi.bean.csmine;

import java.util.List;

public class CSPersonalBean {
    private int err;
    private List<ListBean> list;

    public int getErr() {
        return err;
    }

    /**
     * Returns the stored list, which stays null until something fills the field.
     */
    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {
        private String stu_file;
        private String stu_phone;
        private String stu_name;
        private String stu_email;

        public String getStu_file() {
            return stu_file;
        }

        public String getStu_phone() {
            return stu_phone;
        }

        public String getStu_name() {
            return stu_name;
        }

        public String getStu_email() {
            return stu_email;
        }
    }
}
