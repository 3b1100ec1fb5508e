/*
 * Ad listener that keeps no state and ignores load failures, and it discards the activity
 * argument.
 */
package app.ui.handlers;

import com.google.android.gms.ads.AdListener;

import com.renvavex.videocall.renvavex.Activity.HDMXPlayerMainActivity;

public class MainEmptyAdListener extends AdListener {
    public MainEmptyAdListener(HDMXPlayerMainActivity activity) {
    }

    @Override
    public void onAdFailedToLoad(int errorCode) {
    }
}
