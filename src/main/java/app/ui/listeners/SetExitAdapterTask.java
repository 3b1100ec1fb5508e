/*
 * Runnable that attaches the given AnimatedThumbnailAdapter to BackActivity's gridView. Being a
 * Runnable, it can be posted to the main thread, where view changes must happen.
 */
package app.ui.listeners;

import com.renvavex.videocall.renvavex.SplashExit.BackActivity;

import app.thumbnail.AnimatedThumbnailAdapter;

public class SetExitAdapterTask implements Runnable {
    public final BackActivity activity;
    public final AnimatedThumbnailAdapter adapter;

    public SetExitAdapterTask(BackActivity activity, AnimatedThumbnailAdapter adapter) {
        this.activity = activity;
        this.adapter = adapter;
    }

    @Override
    public void run() {
        activity.gridView.setAdapter(adapter);
    }
}
