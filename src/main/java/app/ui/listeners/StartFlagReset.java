/*
 * Runnable that sets StartActivity.backPressedOnce back to false, so the next back press counts as
 * a first one again.
 */
package app.ui.listeners;

import com.renvavex.videocall.renvavex.SplashExit.StartActivity;

public class StartFlagReset implements Runnable {
    public final StartActivity activity;

    public StartFlagReset(StartActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.backPressedOnce = false;
    }
}
