/*
 * Runnable that attaches the given ThumbnailAdapter to StartActivity's gridView. Being a Runnable,
 * it can be posted to the main thread, where view changes must happen.
 */
package app.ui.listeners;

import com.renvavex.videocall.renvavex.SplashExit.StartActivity;

import app.thumbnail.ThumbnailAdapter;

public class SetStartAdapterTask implements Runnable {
    public final StartActivity activity;
    public final ThumbnailAdapter adapter;

    public SetStartAdapterTask(StartActivity activity, ThumbnailAdapter adapter) {
        this.activity = activity;
        this.adapter = adapter;
    }

    @Override
    public void run() {
        activity.gridView.setAdapter(adapter);
    }
}
