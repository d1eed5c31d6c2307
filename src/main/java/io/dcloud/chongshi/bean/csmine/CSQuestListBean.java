/*
 * Holds the question list reply: err plus data holding questions. Each question has title,
 * content, pname, qtname, an int at, picture URLs and a list of replies. Each reply has its own
 * content and picture list and adds q_id, atype, thead and upd_at. Fields keep defaults unless set
 * by reflection, so data, ques, pic_urls and reps may all be null.
 */
package io.dcloud.chongshi.bean.csmine;

import java.util.List;

public class CSQuestListBean {
    private int err;
    private DataBean data;

    public int getErr() {
        return err;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private List<QuesBean> ques;

        public List<QuesBean> getQues() {
            return ques;
        }

        public static class QuesBean {
            private String title;
            private String content;
            private String pname;
            private String qtname;
            private int at;
            /**
             * Kept as raw strings; the list may be null when absent, so test it before iterating.
             */
            private List<String> pic_urls;
            /**
             * Replies nest inside their question; a null or empty list means no reply objects were
             * parsed for it.
             */
            private List<RepsBean> reps;

            public String getTitle() {
                return title;
            }

            public String getContent() {
                return content;
            }

            public String getPname() {
                return pname;
            }

            public String getQtname() {
                return qtname;
            }

            public int getAt() {
                return at;
            }

            public List<String> getPic_urls() {
                return pic_urls;
            }

            public List<RepsBean> getReps() {
                return reps;
            }

            public static class RepsBean {
                /** The question's id (blem/qagain takes it). */
                private int q_id;
                /**
                 * Raw int; no type here interprets its values.
                 */
                private int atype;
                private String content;
                private String thead;
                private int upd_at;
                /**
                 * Separate from the question's own pic_urls; a reply's images are held only here.
                 */
                private List<String> pic_urls;

                public int getQ_id() {
                    return q_id;
                }

                public int getAtype() {
                    return atype;
                }

                public String getContent() {
                    return content;
                }

                public String getThead() {
                    return thead;
                }

                public int getUpd_at() {
                    return upd_at;
                }

                public List<String> getPic_urls() {
                    return pic_urls;
                }
            }
        }
    }
}
