package app.ui.handlers;

import android.util.Log;

import com.renvavex.videocall.renvavex.Activity.HDMXPlayerVideoList;

public class VideoListAdListener extends Db.b_2 {

    public final HDMXPlayerVideoList list;

    public VideoListAdListener(HDMXPlayerVideoList list) {
        this.list = list;
    }

    @Override
    public void d() {
    }

    @Override
    public void e() {
    }

    /**
     * Failures are only logged with their error code.
     */
    @Override
    public void a(int errorCode) {
        Log.e("", "onAdFailedToLoad: " + errorCode);
    }

    /**
     * Callback a hands control back to the activity.
     */
    @Override
    public void a() {
        HDMXPlayerVideoList.onAdClosed(list);
    }
}
