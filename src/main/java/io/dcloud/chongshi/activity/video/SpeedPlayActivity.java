package io.dcloud.chongshi.activity.video;

/** The old player, named only in CSAddLiCoursePresenter; it is NewSpeedPlayActivity. */
public class SpeedPlayActivity extends NewSpeedPlayActivity {
}
