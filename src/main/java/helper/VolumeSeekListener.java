/*
 * Maps the popup's volume bar straight onto the music stream.
 */
package helper;

import android.media.AudioManager;
import android.widget.SeekBar;

import com.renvavex.videocall.renvavex.classes.HDMXPlayerFloatingService;

/** Volume bar — sets the music stream volume to the bar's progress. */
public class VolumeSeekListener implements SeekBar.OnSeekBarChangeListener {

    public final HDMXPlayerFloatingService service;

    public VolumeSeekListener(HDMXPlayerFloatingService service) {
        this.service = service;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Runs for progress set from code as well as for drags; the progress is passed unchanged
        // as the stream index, and flag 0 shows no system volume UI.
        if (service.audioManager != null) {
            service.audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, progress, 0);
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {}

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {}
}
