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
        player.lockButton.setEnabled(true);
        player.lockOverlay.setVisibility(View.GONE);

        player.locked = false;

        player.topControls.setVisibility(View.VISIBLE);
        player.bottomControls.setVisibility(View.VISIBLE);
        player.sideControls.setVisibility(View.VISIBLE);
    }
}
