package app.ui.handlers;

import android.view.View;

import com.renvavex.videocall.renvavex.Activity.HDMXPlayerPlayer;

public class HidePlaceholderRunnable implements Runnable {
    public final HDMXPlayerPlayer player;

    public HidePlaceholderRunnable(HDMXPlayerPlayer player) {
        this.player = player;
    }

    /**
     * Hides the resize mode label a second after applyResizeMode shows it.
     */
    @Override
    public void run() {
        player.resizeLabel.setVisibility(View.GONE);
    }
}
