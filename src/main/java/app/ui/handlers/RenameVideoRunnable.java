package app.ui.handlers;

import android.view.View;

import com.renvavex.videocall.renvavex.Activity.HDMXPlayerVideoList;

import utils.MessageUtil;

public class RenameVideoRunnable implements Runnable {
    public final HDMXPlayerVideoList list;

    public RenameVideoRunnable(HDMXPlayerVideoList list) {
        this.list = list;
    }

    /**
     * Reloads the videos, rebuilds the list and adapter and hides the
     * progress view once the rename is done.
     */
    @Override
    public void run() {
        list.loadFolderVideos();
        list.buildVideoList();
        list.setupRecyclerView();
        list.videoAdapter.notifyDataSetChanged();
        list.progressBar.setVisibility(View.GONE);
        MessageUtil.showSnackbar(list, list.recyclerView, "Video is Renamed");
    }
}
