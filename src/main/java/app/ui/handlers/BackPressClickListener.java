/*
 * Click handler that routes a tap to the activity's back-press handling, so the on-screen back
 * control acts like the system back key.
 */
package app.ui.handlers;

import android.view.View;

import com.renvavex.videocall.renvavex.Activity.HDMXPlayerPlayer;

public class BackPressClickListener implements View.OnClickListener {

    public final HDMXPlayerPlayer activity;

    public BackPressClickListener(HDMXPlayerPlayer activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onBackPressed();
    }
}
