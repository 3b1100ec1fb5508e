/*
 * Ad listener whose only override hides ThankYouActivity's ad card when a load fails, so no empty
 * card is left on screen.
 */
package app.ui.listeners;

import android.view.View;

import com.renvavex.videocall.renvavex.SplashExit.ThankYouActivity;

import com.google.android.gms.ads.AdListener;

public class ThankYouAdListener extends AdListener {
    public final ThankYouActivity activity;

    public ThankYouAdListener(ThankYouActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdFailedToLoad(int errorCode) {
        ThankYouActivity.getAdCard(activity).setVisibility(View.GONE);
    }
}
