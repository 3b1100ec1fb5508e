/*
 * Click handler for the popup's rewind button, acting directly on the service's player.
 */
package helper;

import android.view.View;

import com.renvavex.videocall.renvavex.classes.HDMXPlayerFloatingService;

/** Rewind — seeks 10 seconds back, not before the start. */
public class RewindClickListener implements View.OnClickListener {

    public final HDMXPlayerFloatingService service;

    public RewindClickListener(HDMXPlayerFloatingService service) {
        this.service = service;
    }

    @Override
    public void onClick(View view) {
        if (service.exoPlayer != null) {
            // At 4000 ms a rewind goes to 0, not to -6000.
            service.exoPlayer.seekTo(Math.max(0, service.exoPlayer.getCurrentPosition() - 10000));
        }
    }
}
