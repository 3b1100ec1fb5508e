/*
 * Click handler that passes a tap on the next control to the player activity's playNext, which
 * decides what plays next.
 */
package app.ui.handlers;

import android.view.View;

import com.renvavex.videocall.renvavex.Activity.HDMXPlayerPlayer;

public class NextClickListener implements View.OnClickListener{


    public final HDMXPlayerPlayer activity;

    public NextClickListener(HDMXPlayerPlayer activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.playNext();
    }
}
