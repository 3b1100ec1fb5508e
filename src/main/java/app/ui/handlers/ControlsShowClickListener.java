package app.ui.handlers;

import android.view.View;

import com.renvavex.videocall.renvavex.Activity.HDMXPlayerPlayer;

public class ControlsShowClickListener implements View.OnClickListener {

    public final HDMXPlayerPlayer player;

    public ControlsShowClickListener(HDMXPlayerPlayer player) {
        this.player = player;
    }

    /**
     * Unlocking re-enables the lock button, hides the overlay and clears the locked flag before
     * all three control groups are shown again.
     */
    @Override
    public void onClick(View v) {
        player.orientationButton.setEnabled(true);
        player.brightnessButton.setVisibility(View.GONE);

        player.controlsLocked = false;

        player.topControls.setVisibility(View.VISIBLE);
        player.topControlsSecond.setVisibility(View.VISIBLE);
        player.volumeButton.setVisibility(View.VISIBLE);
    }
}
