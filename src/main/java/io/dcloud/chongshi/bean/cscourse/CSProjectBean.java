/*
 * Models a response with an err code and a data object holding fist_topic and a list of
 * TprojListBean projects, each with id, name, exam_at and a list of SubjectListBean subjects. Most
 * fields are read-only; only a project's name and its subject list can be replaced, so callers can
 * relabel a project or swap its subjects after parsing.
 */
package io.dcloud.chongshi.bean.cscourse;

import java.io.Serializable;
import java.util.List;

public class CSProjectBean {
    private int err;
    private DataBean data;

    public int getErr() {
        return err;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private int fist_topic;
        private List<TprojListBean> tproj_list;

        public int getFist_topic() {
            return fist_topic;
        }

        public List<TprojListBean> getTproj_list() {
            return tproj_list;
        }

        /**
         * Java serialization of a project also writes its subject_list, which works only because
         * SubjectListBean is Serializable and the runtime list implementation is serializable too.
         */
        public static class TprojListBean implements Serializable {
            private int id;
            private String name;
            private int exam_at;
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

            /**
             * s_pid is an int held as received; nothing here links it to the owning project's id.
             */
            public static class SubjectListBean implements Serializable {
                private int s_id;
                private String s_name;
                private int s_pid;

                public int getS_id() {
                    return s_id;
                }

                public String getS_name() {
                    return s_name;
                }

                public int getS_pid() {
                    return s_pid;
                }
            }
        }
    }
}
