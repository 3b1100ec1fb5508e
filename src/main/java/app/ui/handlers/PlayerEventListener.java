package app.ui.handlers;

import android.preference.PreferenceManager;
import android.util.Log;
import android.view.View;

import com.renvavex.videocall.renvavex.Activity.HDMXPlayerPlayer;

import prefs.PlayerPreferences;

public class PlayerEventListener implements Xa.z_2.b_2  {


    public final HDMXPlayerPlayer player;

    public PlayerEventListener(HDMXPlayerPlayer player) {
        this.player = player;
    }

    @Override
    public void i() {
        
    }

    @Override
    public void a(Xa.x_2 o) {

    }

    @Override
    public void a(boolean isLoading) {
        // noop
    }

    @Override
    public void b(boolean shuffleModeEnabled) {
        // noop
    }

    @Override
    public void b(int repeatMode) {

    }

    @Override
    public void a(Xa.H_2 timeline, Object manifest, int reason) {

    }

    @Override
    public void a(nb.v_2 trackGroups, yb.h_2 trackSelections) {
        // noop
    }

    /**
     * Player state 3 means ready and 4 means ended; any other state only saves the position and
     * path.
     */
    @Override
    public void a(boolean playWhenReady, int playerState) {
        if(playerState==3){
            Log.e("----playerready",player.exoPlayer.getDuration() + "");

        }
        // The current index is written to preferences on every state change, whatever the state.
        player.currentIndex = player.exoPlayer.B();
        PlayerPreferences preferences = player.preferences;
        preferences.sharedPreferences = PreferenceManager.getDefaultSharedPreferences(preferences.context);
        preferences.editor = preferences.sharedPreferences.edit();
        preferences.editor.putInt("video_position", player.currentIndex);
        preferences.editor.commit();

        if (player.singleVideo) {
            player.preferences.saveVideoPath(player.videoPath);
        } else {
            // A null or empty list skips saving the path; the index is assumed to lie inside the
            // list.
            if (player.videos != null && !player.videos.isEmpty()) {
                player.preferences.saveVideoPath(player.videos.get(player.currentIndex).path);

            }
        }
        if (playerState == 3) {
            player.loadingView.setVisibility(View.GONE);
            player.seekBar.setMax((int) player.exoPlayer.getDuration());
            // Starts the once-a-second progress updates, which keep rescheduling themselves while
            // playing.
            player.seekBar.postDelayed(player.progressUpdater, 1000);
        } else if (playerState == 4) {
            // An ended playlist closes the player.
            player.finish();
            player.loadingView.setVisibility(View.GONE);
        }


    }



    @Override
    public void a(Xa.h_2 error) {
        // The player is released before the error dialog is shown.
        player.releasePlayer();
        player.showErrorDialog();
    }

    @Override
    public void a(int reason) {
        // Despite its name this holds the current window index, not a duration.
        int duration = player.exoPlayer.B();
        if (reason == 0) {
            // Reason 0 with a changed index marks a move to the next item; autoplay off (default
            // on) closes the player.
            if (duration != player.lastIndex) {
                PlayerPreferences preferences = player.preferences;
                preferences.sharedPreferences = PreferenceManager.getDefaultSharedPreferences(preferences.context);
                if (!preferences.sharedPreferences.getBoolean("next_auto_setting", true)) {
                    player.finish();
                }
                player.lastIndex = duration;
            }
        }
    }


}
