/*
 * Dialog button listener that ignores which dialog and button fired it and tells the activity to
 * clear its selection.
 */
package app.ui.handlers;

import android.content.DialogInterface;

import com.renvavex.videocall.renvavex.Activity.HDMXPlayerVideoList;

/** Cancels the current selection. */
public class VideoListCancelClick implements DialogInterface.OnClickListener {

    public final HDMXPlayerVideoList activity;

    public VideoListCancelClick(HDMXPlayerVideoList activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.clearSelection();
    }
}
