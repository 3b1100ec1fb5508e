/*
 * Swipe-to-refresh handler that reloads the video list through the activity's static initialize,
 * then stops the spinner right after that call returns.
 */
package app.ui.handlers;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.renvavex.videocall.renvavex.Activity.HDMXPlayerVideoList;

public class RefreshListener implements SwipeRefreshLayout.OnRefreshListener {

    public final HDMXPlayerVideoList activity;

    public RefreshListener(HDMXPlayerVideoList activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
        HDMXPlayerVideoList.initialize(activity);
        activity.swipeRefresh.setRefreshing(false);
    }
}
