/*
 * Holds err, msg and a DataBean wrapping a list of ListBean entries. Each ListBean carries play
 * fields, live fields and a list of RectBean records, and each record pairs an int lecture_at with
 * a String total_at. ListBean and RectBean are mutable through setters. Because getters return
 * stored references rather than copies, any code holding this object sees edits made through those
 * references.
 */
package io.dcloud.chongshi.bean.cscourse;

import java.util.List;

public class CSCourseTabBean {
    private int err;
    private String msg;
    private DataBean data;

    public int getErr() {
        return err;
    }

    public String getMsg() {
        return msg;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private List<ListBean> list;

        /**
         * This returns the stored list itself, so a setter called on an entry changes what every
         * other holder of this DataBean reads.
         */
        public List<ListBean> getList() {
            return list;
        }

        public static class ListBean {
            private int play_id;
            private int play_sid;
            private String play_name;
            private String play_instructor;
            /**
             * play_replay_id is a String, while play_id and play_sid are ints.
             */
            private String play_replay_id;
            private int play_duration;
            /**
             * is_coll is an int, not a boolean. No range is checked, and 0 is the default.
             */
            private int is_coll;
            private int s_year;
            private String s_class_url;
            /**
             * live_platform and live_status are plain ints with no range check, defaulting to 0.
             */
            private int live_platform;
            private int live_status;
            /**
             * rect is null until it is filled or set. setRect stores the given list by reference,
             * not as a copy.
             */
            private List<RectBean> rect;
            private int play_at;
            private int play_pid;
            private String live_viewurl;
            private String live_revideo_id;
            private String live_bao_app_id;
            private String live_bao_app_secret;
            private String live_bao_user_id;

            public int getPlay_id() {
                return play_id;
            }

            public void setPlay_id(int play_id) {
                this.play_id = play_id;
            }

            public int getPlay_sid() {
                return play_sid;
            }

            public void setPlay_sid(int play_sid) {
                this.play_sid = play_sid;
            }

            public String getPlay_name() {
                return play_name;
            }

            public void setPlay_name(String play_name) {
                this.play_name = play_name;
            }

            public String getPlay_instructor() {
                return play_instructor;
            }

            public void setPlay_instructor(String play_instructor) {
                this.play_instructor = play_instructor;
            }

            public String getPlay_replay_id() {
                return play_replay_id;
            }

            public void setPlay_replay_id(String play_replay_id) {
                this.play_replay_id = play_replay_id;
            }

            public int getPlay_duration() {
                return play_duration;
            }

            public void setPlay_duration(int play_duration) {
                this.play_duration = play_duration;
            }

            public int getIs_coll() {
                return is_coll;
            }

            public void setIs_coll(int is_coll) {
                this.is_coll = is_coll;
            }

            /**
             * s_year and s_class_url have getters but no setters, so code holding an entry cannot
             * change them after filling.
             */
            public int getS_year() {
                return s_year;
            }

            public String getS_class_url() {
                return s_class_url;
            }

            public int getLive_platform() {
                return live_platform;
            }

            public void setLive_platform(int live_platform) {
                this.live_platform = live_platform;
            }

            public int getLive_status() {
                return live_status;
            }

            public void setLive_status(int live_status) {
                this.live_status = live_status;
            }

            public List<RectBean> getRect() {
                return rect;
            }

            public void setRect(List<RectBean> rect) {
                this.rect = rect;
            }

            public void setPlay_at(int play_at) {
                this.play_at = play_at;
            }

            public void setPlay_pid(int play_pid) {
                this.play_pid = play_pid;
            }

            public void setLive_viewurl(String live_viewurl) {
                this.live_viewurl = live_viewurl;
            }

            public void setLive_revideo_id(String live_revideo_id) {
                this.live_revideo_id = live_revideo_id;
            }

            public void setLive_bao_app_id(String live_bao_app_id) {
                this.live_bao_app_id = live_bao_app_id;
            }

            public void setLive_bao_app_secret(String live_bao_app_secret) {
                this.live_bao_app_secret = live_bao_app_secret;
            }

            public void setLive_bao_user_id(String live_bao_user_id) {
                this.live_bao_user_id = live_bao_user_id;
            }

            /**
             * lecture_at is an int while total_at is a String, so adding or comparing the two
             * needs total_at parsed first. For example, Integer.parseInt("120") gives 120, and a
             * null or non-numeric total_at makes it throw NumberFormatException.
             */
            public static class RectBean {
                private int lecture_at;
                private String total_at;

                public int getLecture_at() {
                    return lecture_at;
                }

                public void setLecture_at(int lecture_at) {
                    this.lecture_at = lecture_at;
                }

                public String getTotal_at() {
                    return total_at;
                }

                public void setTotal_at(String total_at) {
                    this.total_at = total_at;
                }
            }
        }
    }
}
