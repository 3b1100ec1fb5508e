package app.ui.listeners;

import com.renvavex.videocall.renvavex.SplashExit.ThankYouActivity;

import ads.AdCallbacks;

/**
 * Callback with nothing to do; the activity is not kept.
 */
public class ThankYouAdCloseListener extends AdCallbacks.AdCallbackBase {
    public ThankYouAdCloseListener(ThankYouActivity activity) {
    }

    @Override
    public void onFinished() {
    }
}
