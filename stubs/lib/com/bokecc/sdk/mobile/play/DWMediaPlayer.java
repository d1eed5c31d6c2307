// Stand-in for the bokecc video SDK's player (com.bokecc.sdk.mobile.play.DWMediaPlayer), not available from any registry: keeps
// the play state (playing, position, speed, duration) as a real player would, without loading, decoding or rendering video.
package com.bokecc.sdk.mobile.play;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

public class DWMediaPlayer {
    public interface OnPreparedListener {
        void onPrepared(DWMediaPlayer player);
    }

    private OnPreparedListener preparedListener;
    private boolean playing, released;
    private int duration, basePosition;
    private long startedAt;
    private float speed = 1f;

    /**
     * Every argument is ignored here, so no video is ever requested; the SDK's player uses them to
     * fetch the video it plays.
     */
    public void setVideoPlayInfo(String videoId, String userId, String apiKey, String verifyCode, Context context) {
    }

    public void setOnPreparedListener(OnPreparedListener listener) {
        preparedListener = listener;
    }

    public void prepareAsync() {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (!released && preparedListener != null) preparedListener.onPrepared(this);
        });
    }

    public void start() {
        if (playing || released) return;
        if (duration > 0 && basePosition >= duration) basePosition = 0;
        startedAt = SystemClock.uptimeMillis();
        playing = true;
    }

    public void pause() {
        basePosition = getCurrentPosition();
        playing = false;
    }

    public boolean isPlaying() {
        if (playing && duration > 0 && getCurrentPosition() >= duration) pause();
        return playing;
    }

    public void seekTo(int ms) {
        basePosition = Math.max(0, duration > 0 ? Math.min(ms, duration) : ms);
        startedAt = SystemClock.uptimeMillis();
    }

    public int getCurrentPosition() {
        long pos = basePosition + (playing ? (long) ((SystemClock.uptimeMillis() - startedAt) * speed) : 0);
        return (int) (duration > 0 ? Math.min(pos, duration) : pos);
    }

    public void setDuration(int ms) {
        duration = ms;
    }

    /**
     * Returns 0 until setDuration is called, whereas the SDK's player reports the loaded video's
     * length.
     */
    public int getDuration() {
        return duration;
    }

    public void setSpeed(float speed) {
        basePosition = getCurrentPosition();
        startedAt = SystemClock.uptimeMillis();
        this.speed = speed;
    }

    public void release() {
        pause();
        released = true;
    }
}
