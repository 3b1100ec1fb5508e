package app.ui.handlers;

import android.view.View;

import com.renvavex.videocall.renvavex.Activity.HDMXPlayerVideoList;

import helper.MessageUtil;

public class RenameVideoRunnable implements Runnable {
    public final HDMXPlayerVideoList list;

    public RenameVideoRunnable(HDMXPlayerVideoList list) {
        this.list = list;
    }

    /**
     * Reloads the videos, rebuilds the list and adapter, refreshes the empty view and hides the
     * progress view once the rename is done.
     */
    @Override
    public void run() {
        HDMXPlayerVideoList.setVideos(list, list.videoLoader.loadVideos());
        list.prepareVideoList();
        list.setupAdapter();
        list.updateEmptyView();
        list.adapter.a.b();
        list.progressView.setVisibility(View.GONE);
        MessageUtil.showMessageInView(list, list.rootView, "Video is Renamed");
    }
}
