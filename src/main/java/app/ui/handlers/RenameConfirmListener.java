/*
 * Rename button listener that passes the typed name and the index fixed at construction to the
 * activity's renameVideo.
 */
package app.ui.handlers;

import android.content.DialogInterface;
import android.widget.EditText;

import com.renvavex.videocall.renvavex.Activity.HDMXPlayerMainActivity;

/** "Rename" positive button — performs the rename. */
public class RenameConfirmListener implements DialogInterface.OnClickListener {

    public final HDMXPlayerMainActivity activity;
    public final EditText input;
    public final int index;

    public RenameConfirmListener(HDMXPlayerMainActivity activity, EditText input, int index) {
        this.activity = activity;
        this.input = input;
        this.index = index;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The text is read when the button is pressed, not when the listener is made. It is passed
        // as typed, even when empty.
        activity.renameVideo(input.getText().toString(), index);
    }
}
