package app.ui.handlers;

import android.view.View;

import com.renvavex.videocall.renvavex.Activity.HDMXPlayerVideoList;

/**
 * Click handler that passes the tapped view to the video list activity's showPopUp, so the menu
 * can be anchored to that view.
 */
public class PopupMenuClickListener implements View.OnClickListener {
    public final HDMXPlayerVideoList activity;

    public PopupMenuClickListener(HDMXPlayerVideoList activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.showPopUp(v);
    }
}
