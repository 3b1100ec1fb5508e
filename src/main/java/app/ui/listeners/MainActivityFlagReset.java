/*
 * Runnable that sets MainActivity.backPressedOnce back to false, so the next back press counts as
 * a first one again.
 */
package app.ui.listeners;

import com.renvavex.videocall.renvavex.SplashExit.MainActivity;

public class MainActivityFlagReset implements Runnable {
    public final MainActivity activity;

    public MainActivityFlagReset(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.backPressedOnce = false;
    }
}
