/*
 * Video lifecycle callbacks whose only override, onVideoEnd, is empty. The MainActivity argument
 * is not kept.
 */
package app.ui.listeners;

import com.renvavex.videocall.renvavex.SplashExit.MainActivity;

import com.google.android.gms.ads.VideoController;

public class MainAdCloseListener extends VideoController.VideoLifecycleCallbacks {
    public MainAdCloseListener(MainActivity mainActivity) {
    }

    @Override
    public void onVideoEnd() {
    }
}
