/*
 * Click handler that hands the tap to the main activity's closeSearch, which holds all of the
 * closing logic.
 */
package app.ui.handlers;

import android.view.View;

import com.renvavex.videocall.renvavex.Activity.HDMXPlayerMainActivity;

public class CloseSearchClickListener implements View.OnClickListener{

    public final HDMXPlayerMainActivity activity;

    public CloseSearchClickListener(HDMXPlayerMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.closeSearch();
    }
}
