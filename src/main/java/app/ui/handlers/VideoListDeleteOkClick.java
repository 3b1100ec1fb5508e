/*
 * Click handler for the delete dialog's confirm button; it ignores which button fired and hands
 * the work to the video list activity, which owns the selection.
 */
package app.ui.handlers;

import android.content.DialogInterface;

import com.renvavex.videocall.renvavex.Activity.HDMXPlayerVideoList;

/** Positive button of the delete confirmation: deletes the selected videos. */
public class VideoListDeleteOkClick implements DialogInterface.OnClickListener {

    public final HDMXPlayerVideoList activity;

    public VideoListDeleteOkClick(HDMXPlayerVideoList activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.deleteSelectedVideos();
    }
}
