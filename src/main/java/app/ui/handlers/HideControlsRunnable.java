/*
 * Runnable that hides the bottom controls, top controls and rotate button, the same views
 * ControlsShowClickListener shows, without touching the lock flag or lock buttons.
 */
package app.ui.handlers;

import android.view.View;

import com.renvavex.videocall.renvavex.Activity.HDMXPlayerPlayer;

public class HideControlsRunnable implements Runnable {
    public final HDMXPlayerPlayer activity;

    public HideControlsRunnable(HDMXPlayerPlayer activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.bottomControls.setVisibility(View.GONE);
        activity.topControls.setVisibility(View.GONE);
        activity.rotateButton.setVisibility(View.GONE);
    }
}
