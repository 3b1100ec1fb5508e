/*
 * Ad callbacks for SplashActivity. Closing an ad calls SplashActivity.loadInterstitial for
 * another, a failed load is only logged with its code, and clicks and impressions are ignored.
 */
package app.ui.listeners;

import android.util.Log;

import com.renvavex.videocall.renvavex.SplashExit.SplashActivity;

import com.google.android.gms.ads.AdListener;

public class SplashAdListener extends AdListener {
    public final SplashActivity activity;

    public SplashAdListener(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdClicked() {

    }

    @Override
    public void onAdClosed() {
        SplashActivity.loadInterstitial(activity);
    }

    @Override
    public void onAdFailedToLoad(int errorCode) {
        Log.e("", "onAdFailedToLoad: " + errorCode);
    }

    @Override
    public void onAdImpression() {
    }
}
