/*
 * Unlocks and shows the player controls on tap: it re-enables the lock button, hides the unlock
 * button, clears the locked flag and shows the top bar, bottom bar and rotate button.
 */
package app.ui.handlers;

import android.view.View;

import com.renvavex.videocall.renvavex.Activity.HDMXPlayerPlayer;

public class ControlsShowClickListener implements View.OnClickListener {

    public final HDMXPlayerPlayer activity;

    public ControlsShowClickListener(HDMXPlayerPlayer activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.lockButton.setEnabled(true);
        activity.unlockButton.setVisibility(View.GONE);

        // With the flag cleared, OrientationSensorListener may reset manualRotation again, since
        // it only acts while the controls are unlocked.
        activity.controlsLocked = false;

        activity.topControls.setVisibility(View.VISIBLE);
        activity.bottomControls.setVisibility(View.VISIBLE);
        activity.rotateButton.setVisibility(View.VISIBLE);
    }
}
