/*
 * Nests a comment entry, SonBean, two levels inside otherwise empty classes; it exposes read-only
 * comment_text, comment_time and user_name strings, each null when absent.
 */
package io.dcloud.chongshi.bean.cscourse;

public class CSLinkInfoBean {
    public static class CommentBean {
        public static class SonBean {
            private String comment_text;
            private String comment_time;
            private String user_name;

            public String getComment_text() {
                return comment_text;
            }

            public String getComment_time() {
                return comment_time;
            }

            public String getUser_name() {
                return user_name;
            }
        }
    }
}
