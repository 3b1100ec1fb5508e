/*
 * Seek bar listener that moves the activity's player when the user drags. Touch start and stop are
 * ignored.
 */
package app.ui.handlers;

import android.widget.SeekBar;

import com.renvavex.videocall.renvavex.Activity.HDMXPlayerPlayer;

import com.google.android.exoplayer2.SimpleExoPlayer;

/** Seekbar drag — seeks the player to the chosen progress position. */
public class PlayerSeekBarListener implements SeekBar.OnSeekBarChangeListener {

    public final HDMXPlayerPlayer activity;

    public PlayerSeekBarListener(HDMXPlayerPlayer activity) {
        this.activity = activity;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Changes set from code rather than by the user are skipped, so setting the bar's progress
        // in code causes no seek.
        if (fromUser) {
            SimpleExoPlayer controller = activity.player;
            // A null player means the drag is ignored.
            if (controller != null) {
                // Progress passes straight through as the seek position in milliseconds, so the
                // bar's range must use the same unit.
                controller.seekTo(progress);
            }
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {}

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {}
}
