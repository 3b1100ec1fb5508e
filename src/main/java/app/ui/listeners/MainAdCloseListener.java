package app.ui.listeners;

import com.renvavex.videocall.renvavex.SplashExit.MainActivity;

import ads.AdCallbacks;

/**
 * Callback with no action; the activity argument is ignored.
 */
public class MainAdCloseListener extends AdCallbacks.AdCallbackBase {
    public MainAdCloseListener(MainActivity mainActivity) {
    }

    @Override
    public void onFinished() {
    }
}
