package app.ui.handlers;

import android.content.DialogInterface;

import com.renvavex.videocall.renvavex.Activity.HDMXPlayerMainActivity;

public class DeleteConfirmListener implements DialogInterface.OnClickListener {

    public final HDMXPlayerMainActivity activity;
    public final String type;
    public final int position;

    /**
     * The type and position are captured when the dialog is built and used again on confirmation.
     */
    public DeleteConfirmListener(HDMXPlayerMainActivity activity, String type, int position) {

        this.activity = activity;
        this.type = type;
        this.position = position;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.onDialogAction(type, position);
    }
}
