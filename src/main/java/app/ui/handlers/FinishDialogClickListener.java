/*
 * Handles the button of the player's error dialog: it finishes the player activity and then
 * dismisses the activity's errorDialog, so a playback error ends with leaving the player.
 */
package app.ui.handlers;

import android.content.DialogInterface;

import com.renvavex.videocall.renvavex.Activity.HDMXPlayerPlayer;

public class FinishDialogClickListener implements android.content.DialogInterface.OnClickListener {
    public final HDMXPlayerPlayer activity;

    public FinishDialogClickListener(HDMXPlayerPlayer activity) {

        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.finish();
        activity.errorDialog.dismiss();
    }
}
