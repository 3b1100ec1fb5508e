package app.ui.handlers;

import android.content.pm.ActivityInfo;
import android.media.MediaPlayer;

import com.renvavex.videocall.renvavex.Activity.HDMXPlayerPlayer;

public class VideoSizeChangedListener implements MediaPlayer.OnVideoSizeChangedListener {

    public final HDMXPlayerPlayer player;

    public VideoSizeChangedListener(HDMXPlayerPlayer player) {
        this.player = player;
    }

    @Override
    public void onVideoSizeChanged(MediaPlayer mediaPlayer, int width, int height) {
        // A portrait video is one taller than it is wide; a square one counts as landscape.
        player.requestedOrientation=(width < height?ActivityInfo.SCREEN_ORIENTATION_PORTRAIT:ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        // The orientation is only stored above, so this call is what applies it to the screen.
        player.applyOrientationSetting();
        // The probe is needed only for this size.
        mediaPlayer.release();
    }
}
