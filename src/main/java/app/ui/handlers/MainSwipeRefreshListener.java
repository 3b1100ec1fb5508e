/*
 * Pull-to-refresh listener that hands the reload work to the activity.
 */
package app.ui.handlers;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.renvavex.videocall.renvavex.Activity.HDMXPlayerMainActivity;

/** SwipeRefresh gesture handler — stops the spinner immediately and reloads the videos. */
public class MainSwipeRefreshListener implements SwipeRefreshLayout.OnRefreshListener {

    public final HDMXPlayerMainActivity activity;

    public MainSwipeRefreshListener(HDMXPlayerMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
        // The spinner is turned off before the reload, so it stays hidden while reloadVideos runs,
        // not after it.
        activity.swipeRefreshLayout.setRefreshing(false);
        activity.reloadVideos();
    }
}
