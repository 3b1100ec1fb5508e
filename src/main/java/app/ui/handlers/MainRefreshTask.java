package app.ui.handlers;

import com.renvavex.videocall.renvavex.Activity.HDMXPlayerMainActivity;

/** SwipeRefresh refresh task: set refreshing true, reload videos, set refreshing false. */
public class MainRefreshTask implements Runnable {

    public final HDMXPlayerMainActivity activity;

    public MainRefreshTask(HDMXPlayerMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // All three calls run on the same thread, so the spinner is only visible if reloadVideos
        // returns before the next frame.
        activity.swipeRefreshLayout.setRefreshing(true);
        activity.reloadVideos();
        activity.swipeRefreshLayout.setRefreshing(false);
    }
}
