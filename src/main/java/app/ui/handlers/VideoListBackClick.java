package app.ui.handlers;

import android.view.View;

import com.renvavex.videocall.renvavex.Activity.HDMXPlayerVideoList;

/**
 * Back button in the video list toolbar; behaves like the system back key.
 */
public class VideoListBackClick implements View.OnClickListener {
    public final HDMXPlayerVideoList videoList;

    public VideoListBackClick(HDMXPlayerVideoList videoList) {
        this.videoList = videoList;
    }

    @Override
    public void onClick(View v) {
        videoList.onBackPressed();
    }
}
