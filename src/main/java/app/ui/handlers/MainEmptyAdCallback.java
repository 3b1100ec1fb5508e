/*
 * Video lifecycle callback that does nothing: the constructor drops the activity and onVideoEnd is
 * empty.
 */
package app.ui.handlers;

import com.google.android.gms.ads.VideoController;

import com.renvavex.videocall.renvavex.Activity.HDMXPlayerMainActivity;

public class MainEmptyAdCallback extends VideoController.VideoLifecycleCallbacks {
    public MainEmptyAdCallback(HDMXPlayerMainActivity activity) {
    }

    @Override
    public void onVideoEnd() {
    }
}
