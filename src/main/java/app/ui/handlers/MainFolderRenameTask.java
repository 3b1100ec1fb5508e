package app.ui.handlers;

import android.view.View;

import com.renvavex.videocall.renvavex.Activity.HDMXPlayerMainActivity;

import utils.MessageUtil;

/** Runs after a folder rename: refreshes the list, hides the progress bar and shows a message. */
public class MainFolderRenameTask implements Runnable {

    public final HDMXPlayerMainActivity activity;

    public MainFolderRenameTask(HDMXPlayerMainActivity activity) {
        this.activity = activity;
    }

    /**
     * Expected to run on the UI thread, since it touches views.
     */
    @Override
    public void run() {
        // Refresh is only scheduled here; the message can appear before the list updates.
        activity.refreshListDelayed();
        activity.progressBar.setVisibility(View.GONE);
        MessageUtil.showSnackbar(activity, activity.recyclerView, "Folder is Renamed");
    }
}
