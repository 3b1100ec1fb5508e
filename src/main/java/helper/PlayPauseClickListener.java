/*
 * Click handler for the popup's play/pause button, keeping isPaused, the player and the icon in
 * step.
 */
package helper;

import android.view.View;

import com.renvavex.videocall.renvavex.R;
import com.renvavex.videocall.renvavex.classes.HDMXPlayerFloatingService;

/** Play/pause — toggles playback; the button shows the action the next tap takes. */
public class PlayPauseClickListener implements View.OnClickListener {

    public final HDMXPlayerFloatingService service;

    public PlayPauseClickListener(HDMXPlayerFloatingService service) {
        this.service = service;
    }

    @Override
    public void onClick(View view) {
        if (service.exoPlayer == null) {
            return;
        }
        // isPaused takes the old playWhenReady and the opposite is applied, so a playing video
        // gives isPaused true and shows the play icon.
        service.isPaused = service.exoPlayer.getPlayWhenReady();
        service.exoPlayer.setPlayWhenReady(!service.isPaused);
        service.btnPlay.setImageResource(service.isPaused ? R.drawable.ic_play_popup : R.drawable.ic_pause_popup);
    }
}
