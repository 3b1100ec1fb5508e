package app.ui.handlers;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.renvavex.videocall.renvavex.Activity.HDMXPlayerVideoList;

public class RefreshListener implements SwipeRefreshLayout.OnRefreshListener {

    public final HDMXPlayerVideoList list;

    public RefreshListener(HDMXPlayerVideoList list) {
        this.list = list;
    }

    /**
     * The refresh indicator is stopped right away because the reload call returns before this
     * line.
     */
    @Override
    public void onRefresh() {
        HDMXPlayerVideoList.initialize(list);
        list.swipeRefresh.setRefreshing(false);
    }
}
