/*
 * Holds err, msg, error_code and a list of DataBean entries. Each DataBean has an id, a name, an
 * exam_at and a list of SubjectListBean items with s_id, s_name and s_pid. Both nested classes
 * implement Serializable and have setters, so they can be edited in place and stored whole in an
 * Intent or a Bundle.
 */
package io.dcloud.chongshi.bean.cscourse;

import java.io.Serializable;
import java.util.List;

public class CSCourseProlistBean {
    private int err;
    private String msg;
    private int error_code;
    private List<DataBean> data;

    public int getErr() {
        return err;
    }

    public String getMsg() {
        return msg;
    }

    public int getError_code() {
        return error_code;
    }

    public List<DataBean> getData() {
        return data;
    }

    /**
     * With no serialVersionUID declared, Java computes one from the class structure. Adding or
     * removing fields therefore makes earlier serialized copies fail to read.
     */
    public static class DataBean implements Serializable {
        private int id;
        private String name;
        private int exam_at;
        /**
         * For DataBean to serialize, the list object stored here must itself be serializable.
         * setSubject_list stores whatever list it is given, by reference.
         */
        private List<SubjectListBean> subject_list;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public int getExam_at() {
            return exam_at;
        }

        public List<SubjectListBean> getSubject_list() {
            return subject_list;
        }

        public void setSubject_list(List<SubjectListBean> subject_list) {
            this.subject_list = subject_list;
        }

        public static class SubjectListBean implements Serializable {
            private int s_id;
            private String s_name;
            private int s_pid;

            public int getS_id() {
                return s_id;
            }

            public void setS_id(int s_id) {
                this.s_id = s_id;
            }

            public String getS_name() {
                return s_name;
            }

            public void setS_name(String s_name) {
                this.s_name = s_name;
            }

            public int getS_pid() {
                return s_pid;
            }

            public void setS_pid(int s_pid) {
                this.s_pid = s_pid;
            }
        }
    }
}
