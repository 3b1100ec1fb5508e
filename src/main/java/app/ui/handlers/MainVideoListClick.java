/*
 * Click listener that ignores the tapped view and asks the activity to reset its selection, so any
 * view can carry it.
 */
package app.ui.handlers;

import android.view.View;

import com.renvavex.videocall.renvavex.Activity.HDMXPlayerMainActivity;

/** Resets the selection. */
public class MainVideoListClick implements View.OnClickListener {

    public final HDMXPlayerMainActivity activity;

    public MainVideoListClick(HDMXPlayerMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.resetSelection();
    }
}
