package app.ui.handlers;

import android.view.View;

import com.renvavex.videocall.renvavex.Activity.HDMXPlayerVideoList;

/**
 * Exits selection mode in the video list.
 */
public class VideoListSelectionClick implements View.OnClickListener {
    public final HDMXPlayerVideoList videoList;

    public VideoListSelectionClick(HDMXPlayerVideoList videoList) {
        this.videoList = videoList;
    }

    @Override
    public void onClick(View v) {
        // Clears selection rather than deleting or confirming anything.
        videoList.clearSelection();
    }
}
