// Stand-in for the bokecc VOD demo module (com.bokecc.vod.data.HuodeVideoInfo), not available from any registry: one video of
// a play list, passed to the player screen as a Parcelable.
package com.bokecc.vod.data;

import android.os.Parcel;
import android.os.Parcelable;

public class HuodeVideoInfo implements Parcelable {
    private String videoTitle, videoId, videoTime, videoCover, nickname, strTimes, colId, sid, cid, year;
    private int strTime, play_duration, is_coll;

    public HuodeVideoInfo(String videoTitle, String videoId, String videoTime, String videoCover, String nickname) {
        this.videoTitle = videoTitle;
        this.videoId = videoId;
        this.videoTime = videoTime;
        this.videoCover = videoCover;
        this.nickname = nickname;
    }

    protected HuodeVideoInfo(Parcel in) {
        this(in.readString(), in.readString(), in.readString(), in.readString(), in.readString());
        strTimes = in.readString();
        colId = in.readString();
        sid = in.readString();
        cid = in.readString();
        year = in.readString();
        strTime = in.readInt();
        play_duration = in.readInt();
        is_coll = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        for (String s : new String[]{videoTitle, videoId, videoTime, videoCover, nickname, strTimes, colId, sid, cid, year}) dest.writeString(s);
        dest.writeInt(strTime);
        dest.writeInt(play_duration);
        dest.writeInt(is_coll);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<HuodeVideoInfo> CREATOR = new Creator<HuodeVideoInfo>() {
        @Override
        public HuodeVideoInfo createFromParcel(Parcel in) {
            return new HuodeVideoInfo(in);
        }

        @Override
        public HuodeVideoInfo[] newArray(int size) {
            return new HuodeVideoInfo[size];
        }
    };

    public String getVideoTitle() { return videoTitle; }
    public void setVideoTitle(String videoTitle) { this.videoTitle = videoTitle; }
    public String getVideoId() { return videoId; }
    public void setVideoId(String videoId) { this.videoId = videoId; }
    public String getVideoTime() { return videoTime; }
    public void setVideoTime(String videoTime) { this.videoTime = videoTime; }
    public void setNickname(String nickname) { this.nickname = nickname; }
    /** Watched share in percent. */
    public String getStrTimes() { return strTimes; }
    public void setStrTimes(String strTimes) { this.strTimes = strTimes; }
    /** Watched seconds. */
    public int getStrTime() { return strTime; }
    public void setStrTime(int strTime) { this.strTime = strTime; }
    public void setPlay_duration(int play_duration) { this.play_duration = play_duration; }
    public int getIs_coll() { return is_coll; }
    public void setIs_coll(int is_coll) { this.is_coll = is_coll; }
    public void setColId(String colId) { this.colId = colId; }
    public String getSid() { return sid; }
    public void setSid(String sid) { this.sid = sid; }
    public String getCid() { return cid; }
    public void setCid(String cid) { this.cid = cid; }
    public void setYear(String year) { this.year = year; }
}
