package helper;

import com.renvavex.videocall.renvavex.classes.HDMXPlayerFloatingService;

/** While playing, moves the seek bar and saves the position once a second. */
public class ProgressUpdater implements Runnable {

    public final HDMXPlayerFloatingService service;

    public ProgressUpdater(HDMXPlayerFloatingService service) {
        this.service = service;
    }

    @Override
    public void run() {
        // Stops when paused or released; PlayerListener starts it again.
        if (service.exoPlayer != null && service.exoPlayer.isPlaying()) {
            service.videoSeekBar.setProgress((int) service.exoPlayer.getCurrentPosition());
            // Saved every tick, so closing the popup loses at most about a second of position.
            service.savePlaybackPosition();
            // Re-posts itself; PlayerListener removes any pending copy before posting, so only one
            // loop runs.
            service.videoSeekBar.postDelayed(service.progressUpdater, 1000L);
        }
    }
}
