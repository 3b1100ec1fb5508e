/*
 * Dialog click listener that ignores which dialog and button fired it, and does no work beyond
 * showing a short toast.
 */
package app.ui.handlers;

import android.content.DialogInterface;
import android.widget.Toast;

import com.renvavex.videocall.renvavex.Activity.HDMXPlayerMainActivity;

/** Dialog negative button — shows a "Cancel" toast. */
public class MainCancelDialogListener implements DialogInterface.OnClickListener {

    /**
     * Used only as the context for the toast.
     */
    public final HDMXPlayerMainActivity activity;

    public MainCancelDialogListener(HDMXPlayerMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        Toast.makeText(activity, "Cancel", Toast.LENGTH_SHORT).show();
    }
}
