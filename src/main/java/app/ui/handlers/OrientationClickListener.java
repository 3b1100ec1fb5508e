package app.ui.handlers;

import android.view.View;

import com.renvavex.videocall.renvavex.Activity.HDMXPlayerPlayer;

public class OrientationClickListener implements View.OnClickListener {

    public final HDMXPlayerPlayer player;

    public OrientationClickListener(HDMXPlayerPlayer player) {
        this.player = player;
    }

    /**
     * Passes the click to the activity, which switches between portrait and landscape.
     */
    @Override
    public void onClick(View view) {
        player.toggleOrientation();
    }
}
