package app.ui.handlers;

import android.view.View;

import com.renvavex.videocall.renvavex.Activity.HDMXPlayerPlayer;

/** Moves the player on to its next resize mode. */
public class PlayerCounterClick implements View.OnClickListener {

    public final HDMXPlayerPlayer activity;

    public PlayerCounterClick(HDMXPlayerPlayer activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // applyResizeMode sets the mode back to 0 after the last one.
        activity.resizeMode++;
        activity.applyResizeMode(activity.resizeMode);
    }
}
