package app.ui.handlers;

import android.content.DialogInterface;

import com.renvavex.videocall.renvavex.Activity.HDMXPlayerPlayer;

public class FinishDialogClickListener implements android.content.DialogInterface.OnClickListener {
    public final HDMXPlayerPlayer player;

    public FinishDialogClickListener(HDMXPlayerPlayer player) {

        this.player = player;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        player.finish();
        player.errorDialog.dismiss();
    }
}
