package app.ui.handlers;

import android.content.DialogInterface;

import com.renvavex.videocall.renvavex.Activity.HDMXPlayerMainActivity;

public class DeleteConfirmListener implements DialogInterface.OnClickListener {

    public final HDMXPlayerMainActivity activity;
    public final String name;
    public final int position;

    /**
     * The name and position are captured when the dialog is built and used again on confirmation.
     */
    public DeleteConfirmListener(HDMXPlayerMainActivity activity, String name, int position) {

        this.activity = activity;
        this.name = name;
        this.position = position;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.onDialogAction(name, position);
    }
}
