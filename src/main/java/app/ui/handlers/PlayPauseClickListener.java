/*
 * Click handler that passes a tap on the play/pause control to the player activity's
 * togglePlayPause, which holds the toggle logic.
 */
package app.ui.handlers;

import android.view.View;

import com.renvavex.videocall.renvavex.Activity.HDMXPlayerPlayer;

public class PlayPauseClickListener implements View.OnClickListener {

    public final HDMXPlayerPlayer activity;

    public PlayPauseClickListener(HDMXPlayerPlayer activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.togglePlayPause();
    }
}
