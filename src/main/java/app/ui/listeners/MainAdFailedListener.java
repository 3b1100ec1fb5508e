/*
 * Ad callbacks for MainActivity. Closing an ad calls MainActivity.loadInterstitial for another, a
 * failed load is only logged with its code, and clicks and impressions do nothing.
 */
package app.ui.listeners;

import android.util.Log;

import com.renvavex.videocall.renvavex.SplashExit.MainActivity;

import com.google.android.gms.ads.AdListener;

public class MainAdFailedListener extends AdListener {
    public final MainActivity activity;

    public MainAdFailedListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdClicked() {

    }

    @Override
    public void onAdClosed() {
        MainActivity.loadInterstitial(activity);
    }

    @Override
    public void onAdFailedToLoad(int errorCode) {
        Log.e("", "onAdFailedToLoad: " + errorCode);
    }

    @Override
    public void onAdImpression() {
    }
}
