package app.ui.handlers;

import android.view.View;

import com.renvavex.videocall.renvavex.Activity.HDMXPlayerPlayer;

public class HidePlaceholderRunnable implements Runnable {
    public final HDMXPlayerPlayer activity;

    public HidePlaceholderRunnable(HDMXPlayerPlayer activity) {
        this.activity = activity;
    }

    /**
     * Hides the resize mode label a second after applyResizeMode shows it.
     */
    @Override
    public void run() {
        activity.resizeLabel.setVisibility(View.GONE);
    }
}
