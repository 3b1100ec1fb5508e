/*
 * Dialog button listener that forwards the press to the activity's onDialogConfirmed, ignoring the
 * dialog and button index it receives.
 */
package app.ui.handlers;

import android.content.DialogInterface;

import com.renvavex.videocall.renvavex.Activity.HDMXPlayerVideoList;

/** Positive dialog button — confirms the action. */
public class VideoListDialogOkClick implements DialogInterface.OnClickListener {

    public final HDMXPlayerVideoList activity;

    public VideoListDialogOkClick(HDMXPlayerVideoList activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.onDialogConfirmed();
    }
}
