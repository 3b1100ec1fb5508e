/*
 * Click listener that runs two activity actions in a fixed order.
 */
package app.ui.handlers;

import android.view.View;

import com.renvavex.videocall.renvavex.Activity.HDMXPlayerMainActivity;

/** Opens the notification settings and dismisses the dialog. */
public class MainDismissAndHideClick implements View.OnClickListener {

    public final HDMXPlayerMainActivity activity;

    public MainDismissAndHideClick(HDMXPlayerMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.openNotificationSettings();
        // Dismissal runs after the settings call, so the dialog stays open if that call throws.
        activity.dialog.dismiss();
    }
}
