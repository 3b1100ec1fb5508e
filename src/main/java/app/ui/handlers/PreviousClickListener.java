package app.ui.handlers;

import android.view.View;

import com.renvavex.videocall.renvavex.Activity.HDMXPlayerPlayer;

/**
 * Click handler that passes a tap on the previous control to the player activity's playPrevious,
 * which decides what plays before.
 */
public class PreviousClickListener implements View.OnClickListener {
    public final HDMXPlayerPlayer activity;

    public PreviousClickListener(HDMXPlayerPlayer activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.playPrevious();
    }
}
