package app.ui.handlers;

import adcallbacks.AdListenerBase;

import com.renvavex.videocall.renvavex.Activity.HDMXPlayerMainActivity;

/**
 * Ad listener that ignores every event, including load failures.
 */
public class MainEmptyAdListener extends AdListenerBase {
    public MainEmptyAdListener(HDMXPlayerMainActivity activity) {
    }

    @Override
    public void onAdFailedToLoad(int i) {
    }
}
