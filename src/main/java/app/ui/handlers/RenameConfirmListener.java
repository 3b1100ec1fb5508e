package app.ui.handlers;

import android.content.DialogInterface;
import android.widget.EditText;

import com.renvavex.videocall.renvavex.Activity.HDMXPlayerMainActivity;

/** "Rename" positive button — performs the rename. */
public class RenameConfirmListener implements DialogInterface.OnClickListener {

    public final HDMXPlayerMainActivity activity;
    public final EditText text;
    public final int index;

    /**
     * Index is captured when the dialog is built, not when the button is pressed.
     */
    public RenameConfirmListener(HDMXPlayerMainActivity activity, EditText text, int index) {
        this.activity = activity;
        this.text = text;
        this.index = index;
    }

    @Override
    public void onClick(DialogInterface p, int i) {
        // The text is read at click time, so it reflects what the user typed; empty input is
        // passed through unchanged.
        activity.renameVideo(text.getText().toString(), index);
    }
}
