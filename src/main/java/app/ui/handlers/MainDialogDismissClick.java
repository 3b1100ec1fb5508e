/*
 * Click listener that closes the dialog held in the activity's field.
 */
package app.ui.handlers;

import android.view.View;

import com.renvavex.videocall.renvavex.Activity.HDMXPlayerMainActivity;

/** Dismisses the dialog. */
public class MainDialogDismissClick implements View.OnClickListener {

    public final HDMXPlayerMainActivity activity;

    public MainDialogDismissClick(HDMXPlayerMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // The field is read at click time, so this closes whichever dialog the activity holds
        // then.
        activity.dialog.dismiss();
    }
}
