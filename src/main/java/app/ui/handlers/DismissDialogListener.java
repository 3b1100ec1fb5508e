/*
 * Dialog button handler that dismisses the video list activity's multi-select dialog through the
 * activity's field, so that field must be set before the button can be pressed.
 */
package app.ui.handlers;

import android.content.DialogInterface;

import com.renvavex.videocall.renvavex.Activity.HDMXPlayerVideoList;

public class DismissDialogListener implements DialogInterface.OnClickListener {

    public final HDMXPlayerVideoList activity;

    public DismissDialogListener(HDMXPlayerVideoList activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.multiSelectDialog.dismiss();
    }
}
