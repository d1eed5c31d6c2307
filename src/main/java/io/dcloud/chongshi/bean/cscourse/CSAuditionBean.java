/*
 * Holds err and error_code ints and a list of DataBean groups. Each group has an s_name and a list
 * of PlayClBean entries. Each entry has a name, an instructor and a replay id as strings, and a
 * duration, an id and a sid as ints. Everything is read-only.
 */
package io.dcloud.chongshi.bean.cscourse;

import java.util.List;

public class CSAuditionBean {
    private int err;
    private int error_code;
    private List<DataBean> data;

    public int getErr() {
        return err;
    }

    public int getError_code() {
        return error_code;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String s_name;
        private List<PlayClBean> playCl;

        public String getS_name() {
            return s_name;
        }

        /**
         * This list can be null when a group was filled without entries, so check it before
         * iterating.
         */
        public List<PlayClBean> getPlayCl() {
            return playCl;
        }

        public static class PlayClBean {
            private String play_name;
            /**
             * play_duration is an int, so it holds no fractional part, and it reads as 0 when it
             * is not filled.
             */
            private int play_duration;
            private String play_instructor;
            /**
             * play_replay_id is a String, unlike the int ids play_id and play_sid.
             */
            private String play_replay_id;
            private int play_id;
            private int play_sid;

            public String getPlay_name() {
                return play_name;
            }

            public int getPlay_duration() {
                return play_duration;
            }

            public String getPlay_instructor() {
                return play_instructor;
            }

            public String getPlay_replay_id() {
                return play_replay_id;
            }

            public int getPlay_id() {
                return play_id;
            }

            public int getPlay_sid() {
                return play_sid;
            }
        }
    }
}
