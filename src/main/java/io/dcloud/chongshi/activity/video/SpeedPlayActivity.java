package io.dcloud.chongshi.activity.video;

/**
 * 旧版播放页（代码中没有入口，只在 CSAddLiCoursePresenter 中出现）：与 NewSpeedPlayActivity 相同。
 */
public class SpeedPlayActivity extends NewSpeedPlayActivity {
}
