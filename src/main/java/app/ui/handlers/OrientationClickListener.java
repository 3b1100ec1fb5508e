/*
 * Click handler that passes a tap on the rotate control to the player activity's
 * toggleOrientation, which holds the rotation logic.
 */
package app.ui.handlers;

import android.view.View;

import com.renvavex.videocall.renvavex.Activity.HDMXPlayerPlayer;

public class OrientationClickListener implements View.OnClickListener {

    public final HDMXPlayerPlayer activity;

    public OrientationClickListener(HDMXPlayerPlayer activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.toggleOrientation();
    }
}
