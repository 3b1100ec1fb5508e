package app.ui.handlers;

import android.util.Log;

import com.google.android.gms.ads.AdListener;
import com.renvavex.videocall.renvavex.Activity.HDMXPlayerVideoList;

public class VideoListAdListener extends AdListener {

    public final HDMXPlayerVideoList list;

    public VideoListAdListener(HDMXPlayerVideoList list) {
        this.list = list;
    }

    @Override
    public void onAdOpened() {
    }

    @Override
    public void onAdLeftApplication() {
    }

    /**
     * Failures are only logged with their error code.
     */
    @Override
    public void onAdFailedToLoad(int errorCode) {
        Log.e("", "onAdFailedToLoad: " + errorCode);
    }

    /**
     * Callback a hands control back to the activity.
     */
    @Override
    public void onAdClosed() {
        HDMXPlayerVideoList.loadAd(list);
    }
}
