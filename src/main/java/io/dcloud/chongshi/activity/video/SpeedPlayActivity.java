package io.dcloud.chongshi.activity.video;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.bokecc.sdk.mobile.play.DWMediaPlayer;
import com.bokecc.vod.data.HuodeVideoInfo;

import io.dcloud.chongshi.R;
import io.dcloud.chongshi.base.BaseActivity;
import io.dcloud.chongshi.bean.CSRegisterBean;
import io.dcloud.chongshi.presenter.Contract;
import io.dcloud.chongshi.presenter.csproject.CSAddLiCoursePresenter;
import io.dcloud.chongshi.util.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * 旧版播放页: 只播放 extra videoId 这一节 (时长取 videoDatas 中的同一节), 从 time 秒开始;
 * 播放/暂停、收藏, 暂停和离开时上传听课记录。
 */
public class SpeedPlayActivity extends BaseActivity implements Contract.BaseView {

    private TextView playTime, playPause, collect;
    private DWMediaPlayer player;
    private CSAddLiCoursePresenter presenter;
    private String cid, sid;
    private boolean collPending;
    private int recorded;

    @Override
    public int getActivityLayoutId() {
        return R.layout.activity_speed_play;
    }

    @Override
    protected void initVCS() {
        playTime = findViewById(R.id.play_time);
        playPause = findViewById(R.id.play_pause);
        collect = findViewById(R.id.collect);
        findViewById(R.id.im_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        playPause.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (player.isPlaying()) {
                    player.pause();
                    record();
                } else {
                    player.start();
                }
                showState();
            }
        });
        collect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Map<String, Object> map = new HashMap<>();
                map.put("s_id", cid);
                collPending = true;
                presenter.addColl(returnToken(SpeedPlayActivity.this), map);
            }
        });
    }

    @Override
    protected void initDCS() {
        Intent intent = getIntent();
        String videoId = intent.getStringExtra("videoId");
        String title = intent.getStringExtra("title");
        cid = intent.getStringExtra("cid");
        sid = intent.getStringExtra("sid");
        ((TextView) findViewById(R.id.toolbar_title)).setText(TextUtils.isEmpty(title) ? intent.getStringExtra("videoTitle") : title);
        ((TextView) findViewById(R.id.video_title)).setText(intent.getStringExtra("videoTitle"));
        int duration = 0;
        ArrayList<HuodeVideoInfo> videoDatas = intent.getParcelableArrayListExtra("videoDatas");
        if (videoDatas != null) {
            for (HuodeVideoInfo info : videoDatas) {
                if (videoId != null && videoId.equals(info.getVideoId()) && !TextUtils.isEmpty(info.getVideoTime())) {
                    duration = Integer.parseInt(info.getVideoTime().trim());
                }
            }
        }
        final int time = intent.getIntExtra("time", 0);
        presenter = new CSAddLiCoursePresenter(this);
        presenter.estAdd(returnToken(this));
        player = new DWMediaPlayer();
        player.setVideoPlayInfo(videoId, "", "", null, this);
        player.setDuration(duration * 1000);
        player.setOnPreparedListener(new DWMediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(DWMediaPlayer p) {
                p.seekTo(time * 1000);
                recorded = time;
                p.start();
                showState();
            }
        });
        player.prepareAsync();
        showState();
    }

    private void showState() {
        playPause.setText(player.isPlaying() ? "暂停" : "播放");
        playTime.setText(player.getCurrentPosition() / 1000 + "/" + player.getDuration() / 1000 + "秒");
    }

    private void record() {
        int sec = player.getCurrentPosition() / 1000;
        if (sec <= 0 || sec == recorded || TextUtils.isEmpty(cid)) {
            return;
        }
        Map<String, Object> map = new HashMap<>();
        map.put("id", cid);
        map.put("s_id", sid);
        map.put("lecture_at", Math.min(sec, player.getDuration() / 1000));
        map.put("total_at", player.getDuration() / 1000);
        map.put("dur", Math.max(0, sec - recorded));
        recorded = sec;
        presenter.addlistenerCourse(returnToken(this), map);
    }

    @Override
    public void onScuess(Object data) {
        // 收藏与听课记录的回复都走这里, 只处理收藏
        if (data instanceof CSRegisterBean && collPending) {
            collPending = false;
            CSRegisterBean bean = (CSRegisterBean) data;
            if (bean.getErr() == 0) {
                collect.setText("已收藏");
            }
            ToastUtil.showText(this, bean.getErr() == 0 ? "收藏成功" : bean.getMsg());
        }
    }

    @Override
    public void onFaile(String err) {
        collPending = false;
        ToastUtil.showText(this, getResources().getString(R.string.net_error));
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (player != null && player.isPlaying()) {
            player.pause();
            showState();
        }
        if (player != null) {
            record();
        }
    }

    @Override
    protected void onDestroy() {
        if (player != null) {
            player.release();
            player = null;
        }
        super.onDestroy();
    }
}
