/*
 * Ad listener that swallows load failures: the error code is dropped, and the activity passed to
 * the constructor is not stored.
 */
package app.ui.handlers;

import com.google.android.gms.ads.AdListener;
import com.renvavex.videocall.renvavex.Activity.HDMXPlayerVideoList;

public class NoOpAdListener extends AdListener {

    public NoOpAdListener(HDMXPlayerVideoList activity) {
    }

    @Override
    public void onAdFailedToLoad(int errorCode) {

    }
}
