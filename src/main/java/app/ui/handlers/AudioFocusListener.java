/*
 * Reacts to audio focus changes for the player activity. Regaining focus restores full volume and
 * resumes playback. A transient loss that allows ducking lowers the volume, and the other losses
 * leave playback as it is.
 */
package app.ui.handlers;

import com.renvavex.videocall.renvavex.Activity.HDMXPlayerPlayer;

public class AudioFocusListener implements  android.media.AudioManager.OnAudioFocusChangeListener   {

    public final HDMXPlayerPlayer activity;

    public AudioFocusListener(HDMXPlayerPlayer activity) {
        this.activity = activity;
    }

    @Override
    public void onAudioFocusChange(int focusChange) {
        switch (focusChange) {
            case android.media.AudioManager.AUDIOFOCUS_GAIN:
                // Both focus branches skip their change when the activity has no player.
                if (activity.player != null) {
                    activity.player.setVolume(1.0f);
                    activity.player.setPlayWhenReady(true);
                }
                break;
            case android.media.AudioManager.AUDIOFOCUS_LOSS:

                break;
            case android.media.AudioManager.AUDIOFOCUS_LOSS_TRANSIENT:

                break;
            case android.media.AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK:
                if (activity.player != null) {
                    // Ducking drops the volume to 20 percent, and only a later focus gain sets it
                    // back to 1.0.
                    activity.player.setVolume(0.2f);
                }
                break;
        }
    }
}
