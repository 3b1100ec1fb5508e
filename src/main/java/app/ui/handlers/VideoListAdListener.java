/*
 * Interstitial ad listener for the video list. Open and leave-application events are ignored, load
 * failures are only logged with their error code, and closing an ad starts the next load.
 */
package app.ui.handlers;

import android.util.Log;

import com.google.android.gms.ads.AdListener;
import com.renvavex.videocall.renvavex.Activity.HDMXPlayerVideoList;

public class VideoListAdListener extends AdListener {

    public final HDMXPlayerVideoList activity;

    public VideoListAdListener(HDMXPlayerVideoList activity) {
        this.activity = activity;
    }

    @Override
    public void onAdOpened() {
    }

    @Override
    public void onAdLeftApplication() {
    }

    @Override
    public void onAdFailedToLoad(int errorCode) {
        // The error is logged with an empty tag, and no retry is scheduled here after a failed
        // load.
        Log.e("", "onAdFailedToLoad: " + errorCode);
    }

    /**
     * Loads the next interstitial once this one is closed.
     */
    @Override
    public void onAdClosed() {
        HDMXPlayerVideoList.loadAd(activity);
    }
}
