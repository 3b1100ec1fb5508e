/*
 * Video lifecycle callbacks whose only override, onVideoEnd, is empty. The ThankYouActivity
 * argument is not kept.
 */
package app.ui.listeners;

import com.renvavex.videocall.renvavex.SplashExit.ThankYouActivity;

import com.google.android.gms.ads.VideoController;

public class ThankYouAdCloseListener extends VideoController.VideoLifecycleCallbacks {
    public ThankYouAdCloseListener(ThankYouActivity activity) {
    }

    @Override
    public void onVideoEnd() {
    }
}
