/*
 * Click handler for a dialog on BackActivity that leaves for StartActivity.
 */
package app.ui.listeners;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import com.renvavex.videocall.renvavex.SplashExit.BackActivity;
import com.renvavex.videocall.renvavex.SplashExit.StartActivity;

public class ExitGoHomeListener implements View.OnClickListener {
    public final BackActivity activity;
    public final Dialog dialog;

    public ExitGoHomeListener(BackActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        // The dialog is cancelled before the activity finishes, so it is not left attached to a
        // window that is going away. finish then drops BackActivity from the back stack.
        dialog.cancel();
        activity.startActivity(new Intent(activity, StartActivity.class));
        activity.finish();
    }
}
