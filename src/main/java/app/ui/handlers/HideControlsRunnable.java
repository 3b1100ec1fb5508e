package app.ui.handlers;

import android.view.View;

import com.renvavex.videocall.renvavex.Activity.HDMXPlayerPlayer;

public class HideControlsRunnable implements Runnable {
    public final HDMXPlayerPlayer player;

    public HideControlsRunnable(HDMXPlayerPlayer player) {
        this.player = player;
    }

    /**
     * Hides the bottom, top and side controls together, leaving the lock state as it is.
     */
    @Override
    public void run() {
        player.topControlsSecond.setVisibility(View.GONE);
        player.topControls.setVisibility(View.GONE);
        player.volumeButton.setVisibility(View.GONE);
    }
}
