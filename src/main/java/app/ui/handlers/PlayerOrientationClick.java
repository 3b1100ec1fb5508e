package app.ui.handlers;

import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.view.View;

import com.renvavex.videocall.renvavex.Activity.HDMXPlayerPlayer;

/** Orientation toggle — switches portrait ↔ landscape and sets manual lock. */
public class PlayerOrientationClick implements View.OnClickListener {

    public final HDMXPlayerPlayer activity;

    public PlayerOrientationClick(HDMXPlayerPlayer activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // Called before the flag and orientation change so it sees the previous state.
        activity.readOrientation();
        activity.manualRotation = true;
        int current = activity.orientationConfig;
        // A portrait screen is turned to landscape and a landscape one to portrait. Any other
        // value changes nothing, but the manual flag is still set.
        if (current == Configuration.ORIENTATION_PORTRAIT) {
            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        } else if (current == Configuration.ORIENTATION_LANDSCAPE) {
            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
    }
}
