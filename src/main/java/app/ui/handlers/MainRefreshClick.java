/*
 * Click listener whose only action is to ask the activity for the storage permission. It does not
 * reload any list itself.
 */
package app.ui.handlers;

import android.view.View;

import com.renvavex.videocall.renvavex.Activity.HDMXPlayerMainActivity;

/** Requests the storage permission. */
public class MainRefreshClick implements View.OnClickListener {

    public final HDMXPlayerMainActivity activity;

    public MainRefreshClick(HDMXPlayerMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.requestStoragePermission();
    }
}
