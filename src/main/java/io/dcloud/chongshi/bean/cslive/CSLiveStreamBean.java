/*
 * Models a response with err and data, where data carries a total count and a list of ListBean
 * stream entries. Entries are read-only apart from is_msg and time, which callers can change after
 * parsing; CSLiveStreamListBean groups these same entries under a time label. RectBean sits beside
 * ListBean inside DataBean rather than within it, so its full name is
 * CSLiveStreamBean.DataBean.RectBean.
 */
package io.dcloud.chongshi.bean.cslive;

import java.util.List;

public class CSLiveStreamBean {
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
         * total is held as received and is not tied to list.size().
         */
        private int total;
        private List<ListBean> list;

        public int getTotal() {
            return total;
        }

        public List<ListBean> getList() {
            return list;
        }

        public static class ListBean {
            private int live_id;
            private int live_s_id;
            /**
             * live_lat and live_eat are ints whose unit is not stated here; a 0 means either that
             * the key was absent or that 0 was sent.
             */
            private int live_lat;
            private int live_eat;
            private int live_states;
            private int is_msg;
            private int live_duration;
            private int years;
            private String live_courseware;
            private String live_instructor;
            private String live_revideo_id;
            private String cla_url;
            private String live_viewurl;
            private String s_name;
            private String ss_name;
            private List<RectBean> rect;
            private String time;

            public int getLive_id() {
                return live_id;
            }

            public int getLive_s_id() {
                return live_s_id;
            }

            public int getLive_lat() {
                return live_lat;
            }

            public int getLive_eat() {
                return live_eat;
            }

            public int getLive_states() {
                return live_states;
            }

            public int getIs_msg() {
                return is_msg;
            }

            /**
             * Changes only this in-memory entry; nothing in this class sends the change anywhere.
             */
            public void setIs_msg(int is_msg) {
                this.is_msg = is_msg;
            }

            public int getLive_duration() {
                return live_duration;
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

            public String getLive_viewurl() {
                return live_viewurl;
            }

            public String getS_name() {
                return s_name;
            }

            public String getSs_name() {
                return ss_name;
            }

            public List<RectBean> getRect() {
                return rect;
            }

            public String getTime() {
                return time;
            }

            /**
             * time is a String that callers may fill in; parsing leaves it null unless the payload
             * has a time key.
             */
            public void setTime(String time) {
                this.time = time;
            }
        }

        /**
         * Has the same two fields as the other RectBean classes but is a separate type: lecture_at
         * is an int and total_at is a String.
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
