package app.ui.handlers;

import android.view.View;

import com.renvavex.videocall.renvavex.Activity.HDMXPlayerVideoList;

public class DismissDialogClickListener implements View.OnClickListener {

    public final c.l_2 dialog;

    /**
     * The list argument is not kept; only the dialog is needed to dismiss it.
     */
    public DismissDialogClickListener(HDMXPlayerVideoList list, c.l_2 dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
