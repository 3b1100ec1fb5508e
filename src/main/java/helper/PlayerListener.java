package helper;

import com.google.android.exoplayer2.Player;
import com.renvavex.videocall.renvavex.classes.HDMXPlayerFloatingService;

/** Player events — once ready, sizes the seek bar to the duration and (re)starts the progress updates. */
public class PlayerListener implements Player.EventListener {

    public final HDMXPlayerFloatingService service;

    public PlayerListener(HDMXPlayerFloatingService service) {
        this.service = service;
    }

    @Override
    public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
        // READY also follows seeks and buffering; each time resets the max. The int cast holds up
        // to about 596 hours of milliseconds.
        if (playbackState == Player.STATE_READY) {
            // Positions are in milliseconds, the same unit the seek bar's progress uses.
            service.videoSeekBar.setMax((int) service.exoPlayer.getDuration());
            // Called again on every play/pause change; one pending update at a time.
            service.videoSeekBar.removeCallbacks(service.progressUpdater);
            service.videoSeekBar.post(service.progressUpdater);
        }
    }
}
