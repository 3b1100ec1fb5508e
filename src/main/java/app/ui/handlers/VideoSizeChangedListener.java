/*
 * Uses a MediaPlayer's reported video size to choose the player orientation. Video taller than
 * wide picks portrait, anything else picks landscape, and the activity then applies the setting.
 */
package app.ui.handlers;

import android.content.pm.ActivityInfo;
import android.media.MediaPlayer;

import com.renvavex.videocall.renvavex.Activity.HDMXPlayerPlayer;

public class VideoSizeChangedListener implements MediaPlayer.OnVideoSizeChangedListener {

    public final HDMXPlayerPlayer activity;

    public VideoSizeChangedListener(HDMXPlayerPlayer activity) {
        this.activity = activity;
    }

    @Override
    public void onVideoSizeChanged(MediaPlayer mediaPlayer, int width, int height) {
        // Example: 720 by 1280 gives portrait, while 1920 by 1080 or a square 500 by 500 gives
        // landscape.
        activity.videoOrientation=(width < height?ActivityInfo.SCREEN_ORIENTATION_PORTRAIT:ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        activity.applyOrientationSetting();
        // The probe is needed only for this size.
        mediaPlayer.release();
    }
}
