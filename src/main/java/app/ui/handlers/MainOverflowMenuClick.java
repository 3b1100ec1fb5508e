/*
 * Click listener holding the main activity. One instance can serve several views, since each tap
 * passes its own view on.
 */
package app.ui.handlers;

import android.view.View;

import com.renvavex.videocall.renvavex.Activity.HDMXPlayerMainActivity;

/** Shows the popup menu anchored to the clicked view. */
public class MainOverflowMenuClick implements View.OnClickListener {

    public final HDMXPlayerMainActivity activity;

    public MainOverflowMenuClick(HDMXPlayerMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.showPopMenu(view);
    }
}
