package app.ui.handlers;

import android.view.View;

import com.renvavex.videocall.renvavex.Activity.HDMXPlayerPlayer;

/** Increments the player's click count and passes the new value to the player. */
public class PlayerCounterClick implements View.OnClickListener {

    public final HDMXPlayerPlayer player;

    public PlayerCounterClick(HDMXPlayerPlayer player) {
        this.player = player;
    }

    @Override
    public void onClick(View view) {
        // The counter is never reset here and grows with every click.
        player.clickCount++;
        player.updateClickCount(player.clickCount);
    }
}
