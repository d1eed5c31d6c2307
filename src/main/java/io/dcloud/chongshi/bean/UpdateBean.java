/*
 * Holds an InfoBean with a version string, its URL, two int update flags and the update text, all
 * read-only.
 */
package io.dcloud.chongshi.bean;

public class UpdateBean {
    /**
     * info is null until it is filled, so check it before reading any InfoBean field.
     */
    private InfoBean info;

    public InfoBean getInfo() {
        return info;
    }

    public static class InfoBean {
        private String highVer;
        private String highVerUrl;
        private int needUpdate;
        private int mustUpdate;
        private String updateContent;

        public String getHighVer() {
            return highVer;
        }

        public String getHighVerUrl() {
            return highVerUrl;
        }

        public int getNeedUpdate() {
            return needUpdate;
        }

        public int getMustUpdate() {
            return mustUpdate;
        }

        public String getUpdateContent() {
            return updateContent;
        }
    }
}
