package app.ui.handlers;

import android.view.View;

import com.renvavex.videocall.renvavex.Activity.HDMXPlayerPlayer;

/** Orientation toggle — switches portrait ↔ landscape and sets manual lock. */
public class PlayerOrientationClick implements View.OnClickListener {

    public final HDMXPlayerPlayer player;

    public PlayerOrientationClick(HDMXPlayerPlayer player) {
        this.player = player;
    }

    @Override
    public void onClick(View view) {
        // Called before the flag and orientation change so it sees the previous state.
        player.readOrientation();
        player.manualRotation = true;
        int current = player.orientationConfig;
        // orientation 1 is portrait, requested 0 is landscape; 2 is landscape, requested 1 is
        // portrait. Any other value changes nothing, but the manual flag is still set.
        if (current == 1) {
            player.setRequestedOrientation(0);
        } else if (current == 2) {
            player.setRequestedOrientation(1);
        }
    }
}
