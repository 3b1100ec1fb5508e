/*
 * Click listener that opens the player screen from the main activity.
 */
package app.ui.handlers;

import android.content.Intent;
import android.view.View;

import com.renvavex.videocall.renvavex.Activity.HDMXPlayerMainActivity;
import com.renvavex.videocall.renvavex.Activity.HDMXPlayerPlayer;
import com.renvavex.videocall.renvavex.classes.HDMXPlayerFloatingService;

/** Stops the floating service if it is running, then launches the player. */
public class MainPlayerLaunchClick implements View.OnClickListener {

    public final HDMXPlayerMainActivity activity;

    public MainPlayerLaunchClick(HDMXPlayerMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The activity is passed as its own context to the running check. The stop is requested
        // before the start, so both never run side by side from this tap.
        if (activity.isServiceRunning(activity)) {
            activity.stopService(new Intent(activity, HDMXPlayerFloatingService.class));
        }
        // The intent carries no extras, so the player starts with no data from this screen.
        activity.startActivity(new Intent(activity, HDMXPlayerPlayer.class));
    }
}
