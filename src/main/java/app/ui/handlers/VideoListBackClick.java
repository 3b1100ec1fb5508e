/*
 * Click listener that routes a tap to the activity's onBackPressed, the same handling the system
 * back key runs.
 */
package app.ui.handlers;

import android.view.View;

import com.renvavex.videocall.renvavex.Activity.HDMXPlayerVideoList;

public class VideoListBackClick implements View.OnClickListener {
    public final HDMXPlayerVideoList activity;

    public VideoListBackClick(HDMXPlayerVideoList activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onBackPressed();
    }
}
