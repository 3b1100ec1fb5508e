/*
 * Click listener that clears the activity's selection on any tap, the same call the dialog cancel
 * listener makes.
 */
package app.ui.handlers;

import android.view.View;

import com.renvavex.videocall.renvavex.Activity.HDMXPlayerVideoList;

public class VideoListSelectionClick implements View.OnClickListener {
    public final HDMXPlayerVideoList activity;

    public VideoListSelectionClick(HDMXPlayerVideoList activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.clearSelection();
    }
}
