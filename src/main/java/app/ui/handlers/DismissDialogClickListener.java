package app.ui.handlers;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.renvavex.videocall.renvavex.Activity.HDMXPlayerVideoList;

public class DismissDialogClickListener implements View.OnClickListener {

    public final AlertDialog dialog;

    /**
     * The activity argument is not kept; only the dialog is needed to dismiss it.
     */
    public DismissDialogClickListener(HDMXPlayerVideoList activity, AlertDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
