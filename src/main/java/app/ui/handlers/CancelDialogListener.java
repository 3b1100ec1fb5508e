/*
 * Dialog button handler that closes the video list activity's properties dialog, using the
 * activity's field rather than the dialog passed to onClick.
 */
package app.ui.handlers;

import android.content.DialogInterface;

import com.renvavex.videocall.renvavex.Activity.HDMXPlayerVideoList;

public class CancelDialogListener implements DialogInterface.OnClickListener {

    public final HDMXPlayerVideoList activity;

    public CancelDialogListener(HDMXPlayerVideoList activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.propertiesDialog.dismiss();
    }
}
