/*
 * Plays a course's video lessons one at a time with DWMediaPlayer and reports how far each was
 * watched. initDCS reads the extras and builds the lesson list, using a one-item list for local
 * play or when no list came. It then finds the starting lesson by videoId and calls playLesson.
 * playLesson records the old lesson's progress, releases the old player, and prepares a new one
 * that seeks to the start second once ready. A one-second ticker on the main looper refreshes the
 * time label and detects when playback stops. recordProgress runs on pause, lesson switch, end of
 * play and onPause; collect results return through onScuess, matched by collPending and collInfo.
 */
package io.dcloud.chongshi.activity.video;

import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.bokecc.sdk.mobile.play.DWMediaPlayer;
import com.bokecc.vod.data.DownloadInfo;
import com.bokecc.vod.data.HuodeVideoInfo;
import com.bokecc.vod.download.DownloadController;
import com.bokecc.vod.download.DownloadWrapper;
import com.bokecc.vod.utils.MultiUtils;

import io.dcloud.chongshi.R;
import io.dcloud.chongshi.base.BaseActivity;
import io.dcloud.chongshi.base.CSConstants;
import io.dcloud.chongshi.bean.CSRegisterBean;
import io.dcloud.chongshi.presenter.Contract;
import io.dcloud.chongshi.presenter.csproject.CSAddLiCoursePresenter;
import io.dcloud.chongshi.util.SharePreferentionUtil;
import io.dcloud.chongshi.util.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Plays lesson extra videoId of videoDatas from second "time", with speed, previous/next, collect, study records
 * (new_record), study days (est_add) and download to DownloadController.
 * With isLocalPlay it plays the downloaded downloadInfo.
 */
public class NewSpeedPlayActivity extends BaseActivity implements Contract.BaseView {

    /**
     * Cycled by the speed button starting at index 0 (1.0x); after 0.75x it returns to 1.0x.
     */
    private static final float[] SPEEDS = {1.0f, 1.25f, 1.5f, 2.0f, 0.75f};
    private final Handler handler = new Handler(Looper.getMainLooper());
    private TextView toolbarTitle, videoTitle, playTime, playPause, speedText, collect, download;
    private ListView lessonList;
    private DWMediaPlayer player;
    private CSAddLiCoursePresenter presenter;
    private ArrayList<HuodeVideoInfo> videoDatas;
    /**
     * position is the current index into videoDatas; opened is the index the screen started with,
     * which cidOf uses.
     */
    private int position, opened;
    private int speedIndex;
    private String cid, sid, title;
    private boolean isLocalPlay;
    private boolean collPending;
    private HuodeVideoInfo collInfo;
    /**
     * Last second sent by recordProgress; reset to -1 on each switch so a lesson's first record is
     * never skipped as a repeat.
     */
    private int lastRecord = -1;
    /**
     * Second where the current watched stretch began; set at lesson start and after each record so
     * "dur" counts only new seconds.
     */
    private int segmentStart;
    /**
     * What the UI believes; the ticker compares it with player.isPlaying() to notice playback
     * stopping without a pause tap.
     */
    private boolean playing;

    private final Runnable ticker = new Runnable() {
        @Override
        public void run() {
            showTime();
            // Pausing sets playing to false first, so a paused lesson is not recorded a second
            // time here.
            if (playing && !player.isPlaying()) {
                // The lesson ended.
                setPlaying(false);
                recordProgress();
            }
            // Reschedules itself every second until onDestroy removes it.
            handler.postDelayed(this, 1000);
        }
    };

    @Override
    public int getActivityLayoutId() {
        return R.layout.activity_new_speed_play;
    }

    @Override
    protected void initVCS() {
        toolbarTitle = findViewById(R.id.toolbar_title);
        videoTitle = findViewById(R.id.video_title);
        playTime = findViewById(R.id.play_time);
        playPause = findViewById(R.id.play_pause);
        speedText = findViewById(R.id.speed);
        collect = findViewById(R.id.collect);
        download = findViewById(R.id.download);
        lessonList = findViewById(R.id.lesson_list);
        View.OnClickListener click = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onViewClicked(v);
            }
        };
        // All seven controls share one listener that dispatches by view id in onViewClicked.
        for (int id : new int[]{R.id.im_back, R.id.play_pause, R.id.speed, R.id.previous, R.id.next, R.id.collect, R.id.download}) {
            findViewById(id).setOnClickListener(click);
        }
    }

    @Override
    protected void initDCS() {
        Intent intent = getIntent();
        isLocalPlay = intent.getBooleanExtra("isLocalPlay", false);
        cid = intent.getStringExtra("cid");
        sid = intent.getStringExtra("sid");
        title = intent.getStringExtra("title");
        String videoId = intent.getStringExtra("videoId");
        // Seconds as an int, or a long from the download list.
        Object t = intent.getExtras() == null ? null : intent.getExtras().get("time");
        // Any Number type works; a missing or non-numeric extra starts at 0.
        int time = t instanceof Number ? ((Number) t).intValue() : 0;
        videoDatas = intent.getParcelableArrayListExtra("videoDatas");
        // The single entry takes its length from the downloadInfo extra, or "0" without one.
        if (isLocalPlay || videoDatas == null || videoDatas.isEmpty()) {
            // Played locally (or without a list): this lesson alone.
            videoDatas = new ArrayList<>();
            DownloadInfo info = (DownloadInfo) intent.getSerializableExtra("downloadInfo");
            String videoTime = info != null ? info.getVideoTime() : "0";
            videoDatas.add(new HuodeVideoInfo(intent.getStringExtra("videoTitle"), videoId, videoTime, "", ""));
        }
        if (isLocalPlay) {
            collect.setVisibility(View.GONE);
            download.setVisibility(View.GONE);
        }
        toolbarTitle.setText(TextUtils.isEmpty(title) ? intent.getStringExtra("videoTitle") : title);
        List<String> names = new ArrayList<>();
        for (int i = 0; i < videoDatas.size(); i++) {
            HuodeVideoInfo info = videoDatas.get(i);
            names.add(info.getVideoTitle());
            // If no lesson matches videoId, position stays 0 and the first lesson plays.
            if (videoId != null && videoId.equals(info.getVideoId())) {
                position = i;
            }
        }
        lessonList.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        lessonList.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_single_choice, names));
        lessonList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int i, long id) {
                // A tapped lesson resumes where it was last recorded, via startOf.
                playLesson(i, startOf(videoDatas.get(i)));
            }
        });
        presenter = new CSAddLiCoursePresenter(this);
        if (!isLocalPlay) {
            // Counts today as a study day.
            presenter.estAdd(returnToken(this));
        }
        // Fixed here; later switches change only position.
        opened = position;
        playLesson(position, time);
        // Started after the first player exists, since the ticker reads it.
        handler.post(ticker);
    }

    /** Where a lesson opened again starts: from the beginning once watched to the end. */
    private static int startOf(HuodeVideoInfo info) {
        // strTimes holds the watched percentage as text and strTime the saved second. Example:
        // "40" and 300 start at 300s, while "100" restarts at 0.
        return "100".equals(info.getStrTimes()) ? 0 : info.getStrTime();
    }

    private void playLesson(int index, final int startSec) {
        if (player != null) {
            // Recording must come before release because it reads the old player's position.
            recordProgress();
            player.release();
        }
        lastRecord = -1;
        segmentStart = startSec;
        setPlaying(false);
        position = index;
        HuodeVideoInfo info = videoDatas.get(index);
        videoTitle.setText(info.getVideoTitle());
        lessonList.setItemChecked(index, true);
        collect.setText(info.getIs_coll() == 1 ? "已收藏" : "收藏");
        player = new DWMediaPlayer();
        player.setVideoPlayInfo(info.getVideoId(), "", "", null, this);
        // Duration comes from videoTime in seconds; a non-numeric value gives 0.
        player.setDuration(seconds(info.getVideoTime()) * 1000);
        // The chosen speed carries over to the next lesson.
        player.setSpeed(SPEEDS[speedIndex]);
        player.setOnPreparedListener(new DWMediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(DWMediaPlayer p) {
                // A late prepare callback from a replaced player is ignored by comparing it with
                // the current field.
                if (p != player) {
                    return;
                }
                // startSec is in seconds and seekTo takes milliseconds.
                p.seekTo(startSec * 1000);
                p.start();
                setPlaying(true);
                showTime();
            }
        });
        player.prepareAsync();
        showTime();
    }

    private void setPlaying(boolean p) {
        playing = p;
        playPause.setText(p ? "暂停" : "播放");
    }

    private static int seconds(String s) {
        // A null or non-numeric string falls into the catch and gives 0.
        try {
            return Integer.parseInt(s.trim());
        } catch (Exception e) {
            return 0;
        }
    }

    private void showTime() {
        if (player == null) {
            return;
        }
        int dur = player.getDuration();
        // The position is capped at the duration when the duration is known.
        int pos = dur > 0 ? Math.min(player.getCurrentPosition(), dur) : player.getCurrentPosition();
        playTime.setText(format(pos / 1000) + "/" + format(dur / 1000));
    }

    private static String format(int sec) {
        // Example: 125 gives "02:05"; minutes do not wrap, so 3725 gives "62:05".
        return String.format(Locale.CHINA, "%02d:%02d", sec / 60, sec % 60);
    }

    /** The intent's lesson id belongs only to the lesson the player was opened with. */
    private String cidOf(HuodeVideoInfo info) {
        // A lesson's own cid is used if present. The intent's cid is used only for the opened
        // lesson (identity comparison); other lessons without a cid get an empty id, and
        // recordProgress skips them.
        return TextUtils.isEmpty(info.getCid()) && info == videoDatas.get(opened) ? cid : info.getCid();
    }

    private String sidOf(HuodeVideoInfo info) {
        // Unlike cidOf, the intent's sid is the fallback for every lesson.
        return TextUtils.isEmpty(info.getSid()) ? sid : info.getSid();
    }

    /** Sends the study record of the current lesson. */
    private void recordProgress() {
        if (player == null || isLocalPlay) {
            return;
        }
        HuodeVideoInfo info = videoDatas.get(position);
        int dur = player.getDuration() / 1000;
        // With an unknown duration (0), the position is not capped.
        int sec = Math.min(player.getCurrentPosition() / 1000, dur > 0 ? dur : Integer.MAX_VALUE);
        // Skips a zero second, a repeat of the last recorded second, or a lesson without an id.
        if (sec <= 0 || sec == lastRecord || TextUtils.isEmpty(cidOf(info))) {
            return;
        }
        lastRecord = sec;
        // Updated locally so startOf resumes here when the lesson is reopened. Example: second 90
        // of 600 gives strTimes "15", and second 600 of 600 gives "100", which restarts at 0.
        info.setStrTime(sec);
        info.setStrTimes(dur > 0 ? String.valueOf(sec * 100 / dur) : "0");
        Map<String, Object> map = new HashMap<>();
        map.put("id", cidOf(info));
        map.put("s_id", sidOf(info));
        map.put("lecture_at", sec);
        map.put("total_at", dur);
        // Seconds watched this time.
        map.put("dur", Math.max(0, sec - segmentStart));
        // Example: a stretch started at 30 and paused at 90 sends dur 60, and the next stretch
        // counts from 90.
        segmentStart = sec;
        presenter.addlistenerCourse(returnToken(this), map);
    }

    public void onViewClicked(View view) {
        int id = view.getId();
        if (id == R.id.im_back) {
            finish();
        } else if (id == R.id.play_pause) {
            // Pausing records progress; starting does not.
            if (player.isPlaying()) {
                player.pause();
                setPlaying(false);
                recordProgress();
            } else {
                player.start();
                setPlaying(true);
            }
        } else if (id == R.id.speed) {
            // Cycles the speed and shows it as a label, e.g. "1.25X".
            speedIndex = (speedIndex + 1) % SPEEDS.length;
            player.setSpeed(SPEEDS[speedIndex]);
            speedText.setText(SPEEDS[speedIndex] + "X");
        } else if (id == R.id.previous) {
            // The first and last lessons show a toast instead of switching.
            if (position > 0) {
                playLesson(position - 1, startOf(videoDatas.get(position - 1)));
            } else {
                ToastUtil.showText(this, "已经是第一节了");
            }
        } else if (id == R.id.next) {
            if (position < videoDatas.size() - 1) {
                playLesson(position + 1, startOf(videoDatas.get(position + 1)));
            } else {
                ToastUtil.showText(this, "已经是最后一节了");
            }
        } else if (id == R.id.collect) {
            collect();
        } else if (id == R.id.download) {
            download();
        }
    }

    /** Collects or uncollects the lesson (its id is the s_id). */
    private void collect() {
        HuodeVideoInfo info = videoDatas.get(position);
        Map<String, Object> map = new HashMap<>();
        // The lesson id from cidOf is sent as s_id.
        map.put("s_id", cidOf(info));
        // is_coll 1 means collected. Uncollecting updates the UI at once without waiting for a
        // result, and 2 marks the lesson as not collected.
        if (info.getIs_coll() == 1) {
            presenter.deleteColl(returnToken(this), map);
            info.setIs_coll(2);
            collect.setText("收藏");
            ToastUtil.showText(this, "已取消收藏");
        } else {
            // Adding waits for onScuess; collInfo keeps the lesson in case the user switches
            // before the answer arrives.
            collPending = true;
            collInfo = info;
            presenter.addColl(returnToken(this), map);
        }
    }

    private void download() {
        HuodeVideoInfo info = videoDatas.get(position);
        // Only the finished-download list is checked, matched by video id.
        for (DownloadWrapper w : DownloadController.downloadedList) {
            if (info.getVideoId() != null && info.getVideoId().equals(w.getDownloadInfo().getVideoId())) {
                ToastUtil.showText(this, "该视频已下载");
                return;
            }
        }
        SharePreferentionUtil sp = SharePreferentionUtil.getInstance(this);
        // The subject preference is used if set; otherwise the lesson's sid.
        String subjectId = TextUtils.isEmpty(sp.getSP(CSConstants.SUBJECT)) ? sidOf(info) : sp.getSP(CSConstants.SUBJECT);
        String subject = TextUtils.isEmpty(title) ? info.getVideoTitle() : title;
        String course = TextUtils.isEmpty(sp.getSP(CSConstants.downloadingProName)) ? subject : sp.getSP(CSConstants.downloadingProName);
        DownloadInfo d = new DownloadInfo();
        d.setVideoId(info.getVideoId());
        d.setTitle(info.getVideoTitle());
        d.setFormat(".mp4");
        d.setVideoTime(String.valueOf(seconds(info.getVideoTime())));
        d.setSchedule(TextUtils.isEmpty(info.getStrTimes()) ? "0" : info.getStrTimes());
        // The subject id and the title are joined with no separator in the file name.
        d.setDownloadPath(MultiUtils.createDownloadPath() + "/" + subjectId + info.getVideoTitle() + ".mp4");
        d.setSubject(subject);
        d.setSubjectId(subjectId);
        // The downloaded list picks a subject's videos by courseId.
        d.setCourseId(subjectId);
        d.setCourse(course);
        d.setProId(sp.getSP(CSConstants.downloadingProId));
        d.setProTitle(sp.getSP(CSConstants.downloadingProName));
        d.setStuId(sp.getSP("stu_id"));
        DownloadController.insertDownloadInfo(d);
        ToastUtil.showText(this, "下载完成");
    }

    @Override
    public void onScuess(Object data) {
        // Only a CSRegisterBean arriving while a collect is pending is handled; other results are
        // ignored.
        if (data instanceof CSRegisterBean && collPending) {
            collPending = false;
            CSRegisterBean bean = (CSRegisterBean) data;
            if (bean.getErr() == 0) {
                collInfo.setIs_coll(1);
                // The button changes only if the collected lesson is still the one playing.
                if (collInfo == videoDatas.get(position)) {
                    collect.setText("已收藏");
                }
                ToastUtil.showText(this, "收藏成功");
            } else {
                ToastUtil.showText(this, bean.getMsg());
            }
        }
    }

    @Override
    public void onFaile(String err) {
        // Any failed request clears collPending, whichever call failed.
        collPending = false;
        ToastUtil.showText(this, getResources().getString(R.string.net_error));
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Leaving the screen pauses playback and sends the current progress.
        if (player != null && player.isPlaying()) {
            player.pause();
            setPlaying(false);
        }
        recordProgress();
    }

    @Override
    protected void onDestroy() {
        // The ticker stops before the player is released, since it reads the player.
        handler.removeCallbacks(ticker);
        if (player != null) {
            player.release();
            player = null;
        }
        super.onDestroy();
    }
}
