/*
 * Ad listener bound to the main activity. A failed load is logged with its error code, and a
 * closed ad makes the activity load a new interstitial. Opening an ad and leaving the app do
 * nothing.
 */
package app.ui.handlers;

import android.util.Log;

import com.google.android.gms.ads.AdListener;

import com.renvavex.videocall.renvavex.Activity.HDMXPlayerMainActivity;

public class MainAdListener extends AdListener {
    public final HDMXPlayerMainActivity activity;

    public MainAdListener(HDMXPlayerMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdFailedToLoad(int errorCode) {
        Log.e("", "onAdFailedToLoad: " + errorCode);
    }

    @Override
    public void onAdClosed() {
        HDMXPlayerMainActivity.loadInterstitialAd(activity);
    }

    @Override
    public void onAdOpened() {}

    @Override
    public void onAdLeftApplication() {}
}
