/*
 * Click listener that hands each tap to the activity it holds.
 */
package app.ui.handlers;

import android.view.View;

import com.renvavex.videocall.renvavex.Activity.HDMXPlayerMainActivity;

/** Opens the delete confirmation. */
public class MainActionClick implements View.OnClickListener {

    public final HDMXPlayerMainActivity activity;

    public MainActionClick(HDMXPlayerMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // The clicked view is ignored, so every tap passes the same fixed arguments.
        activity.confirmDelete("action", 0);
    }
}
