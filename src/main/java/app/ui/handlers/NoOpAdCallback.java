/*
 * Fills the ad video controller's lifecycle callback slot with a handler that reacts to nothing.
 * The constructor's activity argument is not stored.
 */
package app.ui.handlers;

import com.google.android.gms.ads.VideoController;
import com.renvavex.videocall.renvavex.Activity.HDMXPlayerVideoList;

/**
 * Ad video callback whose onVideoEnd does nothing.
 */
public class NoOpAdCallback extends VideoController.VideoLifecycleCallbacks {

    public NoOpAdCallback(HDMXPlayerVideoList activity) {
    }

    @Override
    public void onVideoEnd() {

    }
}
