package app.ui.handlers;

import android.view.View;

import com.renvavex.videocall.renvavex.Activity.HDMXPlayerPlayer;

public class BackPressClickListener implements View.OnClickListener {

    public final HDMXPlayerPlayer player;

    public BackPressClickListener(HDMXPlayerPlayer player) {
        this.player = player;
    }

    /**
     * Routes the click through the activity's own back handling so it behaves like the system back
     * key.
     */
    @Override
    public void onClick(View v) {
        player.onBackPressed();
    }
}
