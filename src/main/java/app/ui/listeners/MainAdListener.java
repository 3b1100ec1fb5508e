/*
 * Ad listener whose only override reacts to a failed load by making MainActivity's ad container
 * visible. Other events keep AdListener's defaults.
 */
package app.ui.listeners;

import android.view.View;

import com.renvavex.videocall.renvavex.SplashExit.MainActivity;

import com.google.android.gms.ads.AdListener;

public class MainAdListener extends AdListener {
    public final MainActivity activity;

    public MainAdListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdFailedToLoad(int errorCode) {
        MainActivity.getAdContainer(activity).setVisibility(View.VISIBLE);
    }
}
