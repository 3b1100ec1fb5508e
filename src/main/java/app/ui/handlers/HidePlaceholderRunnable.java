package app.ui.handlers;

import android.view.View;

import com.renvavex.videocall.renvavex.Activity.HDMXPlayerPlayer;

public class HidePlaceholderRunnable implements Runnable {
    public final HDMXPlayerPlayer player;

    public HidePlaceholderRunnable(HDMXPlayerPlayer player) {
        this.player = player;
    }

    /**
     * Hides the placeholder view, typically once the video surface is ready to show frames.
     */
    @Override
    public void run() {
        player.placeholderView.setVisibility(View.GONE);
    }
}
