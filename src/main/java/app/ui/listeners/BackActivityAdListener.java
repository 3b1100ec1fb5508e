/*
 * Ad callbacks for BackActivity. Closing an ad calls BackActivity.loadInterstitial so another can
 * load, a failed load is only logged with its error code, and clicks and impressions are ignored.
 */
package app.ui.listeners;

import android.util.Log;

import com.google.android.gms.ads.AdListener;

import com.renvavex.videocall.renvavex.SplashExit.BackActivity;

public class BackActivityAdListener extends AdListener {
    public final BackActivity activity;

    public BackActivityAdListener(BackActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdClicked() {
    }

    @Override
    public void onAdClosed() {
        BackActivity.loadInterstitial(activity);
    }

    @Override
    public void onAdFailedToLoad(int errorCode) {
        Log.e("", "onAdFailedToLoad: " + errorCode);
    }

    @Override
    public void onAdImpression() {
    }
}
