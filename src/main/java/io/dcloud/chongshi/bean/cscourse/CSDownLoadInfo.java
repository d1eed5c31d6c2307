/*
 * Builds a three-level tree of downloads in memory: a course with its ids holds CourseBeanList
 * entries, each entry holds SubjectListData groups, and each group holds DownloadInfo objects from
 * the com.bokecc.vod library. Every level has setters, so callers assemble the tree themselves by
 * creating each node, filling in its ids and titles, and attaching the child list. Lists are
 * stored by plain assignment rather than copied, so later changes to a passed list show through
 * the getters. No level checks for null.
 */
package io.dcloud.chongshi.bean.cscourse;

import com.bokecc.vod.data.DownloadInfo;
import java.util.List;

public class CSDownLoadInfo {
    /**
     * The courseId here and the one in each CourseBeanList are set separately, and nothing keeps
     * them equal.
     */
    private String courseId;
    private String proId;
    private String proTitle;
    private List<CourseBeanList> courseBeanLists;

    public String getCourseId() {
        return courseId;
    }

    public void setCourseId(String courseId) {
        this.courseId = courseId;
    }

    public String getProId() {
        return proId;
    }

    public void setProId(String proId) {
        this.proId = proId;
    }

    public void setProTitle(String proTitle) {
        this.proTitle = proTitle;
    }

    public List<CourseBeanList> getCourseBeanLists() {
        return courseBeanLists;
    }

    public void setCourseBeanLists(List<CourseBeanList> courseBeanLists) {
        this.courseBeanLists = courseBeanLists;
    }

    public static class CourseBeanList {
        private String courseId;
        private String courseTitle;
        private String proId;
        private String stuId;
        private String subjectId;
        /**
         * Children of this course; the field is null until setSubjectListData is called.
         */
        private List<SubjectListData> subjectListData;

        public String getCourseId() {
            return courseId;
        }

        public void setCourseId(String courseId) {
            this.courseId = courseId;
        }

        public String getCourseTitle() {
            return courseTitle;
        }

        public void setCourseTitle(String courseTitle) {
            this.courseTitle = courseTitle;
        }

        public void setProId(String proId) {
            this.proId = proId;
        }

        public void setStuId(String stuId) {
            this.stuId = stuId;
        }

        public void setSubjectId(String subjectId) {
            this.subjectId = subjectId;
        }

        public List<SubjectListData> getSubjectListData() {
            return subjectListData;
        }

        public void setSubjectListData(List<SubjectListData> subjectListData) {
            this.subjectListData = subjectListData;
        }

        /**
         * One subject group; its courseTitle is its own field, and setting the parent's
         * courseTitle does not change it.
         */
        public static class SubjectListData {
            private String subjecttitle;
            private String subjectId;
            private String courseTitle;
            /**
             * setDownloadInfos does not update num, so num and downloadInfos.size() can differ
             * unless the caller sets both; for example, after attaching a list of three items, num
             * stays 0 until setNum(3) is called.
             */
            private int num;
            /**
             * Items from the download library, held exactly as passed to the setter.
             */
            private List<DownloadInfo> downloadInfos;

            public String getSubjecttitle() {
                return subjecttitle;
            }

            public void setSubjecttitle(String subjecttitle) {
                this.subjecttitle = subjecttitle;
            }

            public String getSubjectId() {
                return subjectId;
            }

            public void setSubjectId(String subjectId) {
                this.subjectId = subjectId;
            }

            public String getCourseTitle() {
                return courseTitle;
            }

            public void setCourseTitle(String courseTitle) {
                this.courseTitle = courseTitle;
            }

            public int getNum() {
                return num;
            }

            public void setNum(int num) {
                this.num = num;
            }

            public List<DownloadInfo> getDownloadInfos() {
                return downloadInfos;
            }

            public void setDownloadInfos(List<DownloadInfo> downloadInfos) {
                this.downloadInfos = downloadInfos;
            }
        }
    }
}
