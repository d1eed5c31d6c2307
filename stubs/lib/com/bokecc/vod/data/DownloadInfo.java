// Stand-in for the bokecc VOD demo module (com.bokecc.vod.data.DownloadInfo), not available from any registry: one downloaded
// video with the course it belongs to.
package com.bokecc.vod.data;

import java.io.Serializable;

public class DownloadInfo implements Serializable {
    private String videoId, title, format, schedule, videoTime, downloadPath, subject, subjectId, courseId, course, proId, proTitle, stuId;
    private long end;
    private int currentTime;

    public String getVideoId() { return videoId; }
    public void setVideoId(String videoId) { this.videoId = videoId; }
    public String getTitle() { return title; }
    public void setTitle(String title) { this.title = title; }
    /** File extension, e.g. ".mp4". */
    public String getFormat() { return format; }
    public void setFormat(String format) { this.format = format; }
    /** Watched share in percent. */
    public String getSchedule() { return schedule; }
    public void setSchedule(String schedule) { this.schedule = schedule; }
    /** Length in seconds. */
    public String getVideoTime() { return videoTime; }
    public void setVideoTime(String videoTime) { this.videoTime = videoTime; }
    /** Size in bytes. */
    public long getEnd() { return end; }
    public void setEnd(long end) { this.end = end; }
    /** Watched position in ms. */
    public int getCurrentTime() { return currentTime; }
    public String getDownloadPath() { return downloadPath; }
    public void setDownloadPath(String downloadPath) { this.downloadPath = downloadPath; }
    public String getSubject() { return subject; }
    public void setSubject(String subject) { this.subject = subject; }
    public String getSubjectId() { return subjectId; }
    public void setSubjectId(String subjectId) { this.subjectId = subjectId; }
    public String getCourseId() { return courseId; }
    public void setCourseId(String courseId) { this.courseId = courseId; }
    public String getCourse() { return course; }
    public void setCourse(String course) { this.course = course; }
    public String getProId() { return proId; }
    public void setProId(String proId) { this.proId = proId; }
    public String getProTitle() { return proTitle; }
    public void setProTitle(String proTitle) { this.proTitle = proTitle; }
    public String getStuId() { return stuId; }
    public void setStuId(String stuId) { this.stuId = stuId; }
}
