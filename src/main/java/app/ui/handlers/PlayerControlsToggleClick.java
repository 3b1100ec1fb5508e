package app.ui.handlers;

import android.view.View;

import com.renvavex.videocall.renvavex.Activity.HDMXPlayerPlayer;
import com.renvavex.videocall.renvavex.R;

/** Controls lock — disables the control view, hides the controls and shows the unlock view. */
public class PlayerControlsToggleClick implements View.OnClickListener {

    public final HDMXPlayerPlayer player;

    public PlayerControlsToggleClick(HDMXPlayerPlayer player) {
        this.player = player;
    }

    @Override
    public void onClick(View view) {
        // Lock state: 0 is VISIBLE and 8 is GONE. Everything hidden here must be restored by the
        // unlock path.
        player.orientationButton.setEnabled(false);
        player.brightnessButton.setVisibility(0);
        // Set with the view changes so other handlers see the lock immediately.
        player.controlsLocked = true;
        player.topControls.setVisibility(8);
        player.topControlsSecond.setVisibility(8);
        player.orientationButton.setImageResource(R.drawable.ic_lock_white);
        player.volumeButton.setVisibility(8);
    }
}
