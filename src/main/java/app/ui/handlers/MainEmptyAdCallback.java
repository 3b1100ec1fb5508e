package app.ui.handlers;

import adcallbacks.AdCallbacks;

import com.renvavex.videocall.renvavex.Activity.HDMXPlayerMainActivity;

/**
 * Ad callback that ignores the video-end event.
 */
public class MainEmptyAdCallback extends AdCallbacks.AdCallbackBase {
    public MainEmptyAdCallback(HDMXPlayerMainActivity activity) {
    }

    @Override
    public void onVideoEnd() {
    }
}
