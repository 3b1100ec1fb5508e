package app.ui.handlers;

import android.view.View;

import com.renvavex.videocall.renvavex.Activity.HDMXPlayerVideoList;

import utils.MessageUtil;

public class RenameVideoRunnable implements Runnable {
    public final HDMXPlayerVideoList activity;

    public RenameVideoRunnable(HDMXPlayerVideoList activity) {
        this.activity = activity;
    }

    /**
     * Reloads the videos, rebuilds the list and adapter and hides the
     * progress view once the rename is done.
     */
    @Override
    public void run() {
        activity.loadFolderVideos();
        activity.buildVideoList();
        activity.setupRecyclerView();
        activity.videoAdapter.notifyDataSetChanged();
        activity.progressBar.setVisibility(View.GONE);
        MessageUtil.showSnackbar(activity, activity.recyclerView, "Video is Renamed");
    }
}
