/*
 * Dialog button handler that calls the main activity's resetSelection whenever it is pressed,
 * ignoring which button index arrives in which.
 */
package app.ui.handlers;

import android.content.DialogInterface;

import com.renvavex.videocall.renvavex.Activity.HDMXPlayerMainActivity;

public class ExitDialogListener implements DialogInterface.OnClickListener {
    public final HDMXPlayerMainActivity activity;

    public ExitDialogListener(HDMXPlayerMainActivity activity) {

        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.resetSelection();
    }
}
