/*
 * Runnable that moves on from the splash screen.
 */
package app.ui.listeners;

import android.content.Intent;

import com.renvavex.videocall.renvavex.SplashExit.SplashActivity;
import com.renvavex.videocall.renvavex.SplashExit.StartActivity;

public class SplashBackTask implements Runnable {
    public final SplashActivity activity;

    public SplashBackTask(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // In the foreground it opens StartActivity, shows the interstitial after that start, and
        // finishes the splash so it leaves the back stack. Otherwise it falls back to the
        // activity's back handling.
        if (activity.isForeground) {
            Intent intent = new Intent(activity, StartActivity.class);
            activity.startActivity(intent);
            SplashActivity.showInterstitial(activity);
            activity.finish();
        } else {
            activity.onBackPressed();
        }
    }
}
