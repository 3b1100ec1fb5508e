package app.ui.handlers;

import android.view.View;

import com.renvavex.videocall.renvavex.Activity.HDMXPlayerMainActivity;

/** Shows the popup menu anchored to the clicked view. */
public class MainPopMenuClick implements View.OnClickListener {

    public final HDMXPlayerMainActivity activity;

    public MainPopMenuClick(HDMXPlayerMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The clicked view is the menu anchor.
        activity.showPopMenu(v);
    }
}
