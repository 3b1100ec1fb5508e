package helper;

import android.widget.SeekBar;

import com.renvavex.videocall.renvavex.classes.HDMXPlayerFloatingService;

/** Seek bar drag — seeks the player to the chosen position. */
public class VideoSeekListener implements SeekBar.OnSeekBarChangeListener {

    public final HDMXPlayerFloatingService service;

    public VideoSeekListener(HDMXPlayerFloatingService service) {
        this.service = service;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Only user drags seek; the progress updates set by ProgressUpdater are ignored.
        if (fromUser && service.exoPlayer != null) {
            // progress is in milliseconds because PlayerListener sets the bar's max to the
            // duration, so it passes straight to seekTo.
            service.exoPlayer.seekTo(progress);
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {}

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {}
}
