/*
 * Click listener that passes the tapped view to the activity's showPopUp, so the activity knows
 * which view was tapped.
 */
package app.ui.handlers;

import android.view.View;

import com.renvavex.videocall.renvavex.Activity.HDMXPlayerVideoList;

public class VideoListPopupClick implements View.OnClickListener {

    public final HDMXPlayerVideoList activity;

    public VideoListPopupClick(HDMXPlayerVideoList activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.showPopUp(v);
    }
}
