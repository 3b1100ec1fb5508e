package app.ui.handlers;

import android.preference.PreferenceManager;
import android.util.Log;
import android.view.View;

import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.trackselection.TrackSelectionArray;
import com.renvavex.videocall.renvavex.Activity.HDMXPlayerPlayer;

import helpers.PreferencesStore;

public class PlayerEventListener implements Player.EventListener  {


    public final HDMXPlayerPlayer player;

    public PlayerEventListener(HDMXPlayerPlayer player) {
        this.player = player;
    }

    @Override
    public void onSeekProcessed() {
        
    }

    @Override
    public void onPlaybackParametersChanged(PlaybackParameters o) {

    }

    @Override
    public void onLoadingChanged(boolean isLoading) {
        // noop
    }

    @Override
    public void onShuffleModeEnabledChanged(boolean shuffleModeEnabled) {
        // noop
    }

    @Override
    public void onRepeatModeChanged(int repeatMode) {

    }

    @Override
    public void onTimelineChanged(Timeline timeline, Object manifest, int reason) {

    }

    @Override
    public void onTracksChanged(TrackGroupArray trackGroups, TrackSelectionArray trackSelections) {
        // noop
    }

    /**
     * Player state 3 means ready and 4 means ended; any other state only saves the position and
     * path.
     */
    @Override
    public void onPlayerStateChanged(boolean playWhenReady, int playerState) {
        if(playerState==3){
            Log.e("----playerready",player.player.getDuration() + "");

        }
        // The current index is written to preferences on every state change, whatever the state.
        player.currentIndex = player.player.getCurrentWindowIndex();
        PreferencesStore preferences = player.videoPreferences;
        preferences.prefs = PreferenceManager.getDefaultSharedPreferences(preferences.context);
        preferences.editor = preferences.prefs.edit();
        preferences.editor.putInt("video_position", player.currentIndex);
        preferences.editor.commit();

        if (player.fromUrl) {
            player.videoPreferences.saveVideoPath(player.videoUrl);
        } else {
            // A null or empty list skips saving the path; the index is assumed to lie inside the
            // list.
            if (player.playlist != null && !player.playlist.isEmpty()) {
                player.videoPreferences.saveVideoPath(player.playlist.get(player.currentIndex).path);

            }
        }
        if (playerState == 3) {
            player.loadingIndicator.setVisibility(View.GONE);
            player.seekBar.setMax((int) player.player.getDuration());
            // Starts the once-a-second progress updates, which keep rescheduling themselves while
            // playing.
            player.seekBar.postDelayed(player.progressUpdater, 1000);
        } else if (playerState == 4) {
            // An ended playlist closes the player.
            player.finish();
            player.loadingIndicator.setVisibility(View.GONE);
        }


    }



    @Override
    public void onPlayerError(ExoPlaybackException error) {
        // The player is released before the error dialog is shown.
        player.releasePlayer();
        player.showPlaybackError();
    }

    @Override
    public void onPositionDiscontinuity(int reason) {
        // Despite its name this holds the current window index, not a duration.
        int duration = player.player.getCurrentWindowIndex();
        if (reason == 0) {
            // Reason 0 with a changed index marks a move to the next item; autoplay off (default
            // on) closes the player.
            if (duration != player.playlistIndex) {
                PreferencesStore preferences = player.videoPreferences;
                preferences.prefs = PreferenceManager.getDefaultSharedPreferences(preferences.context);
                if (!preferences.prefs.getBoolean("next_auto_setting", true)) {
                    player.finish();
                }
                player.playlistIndex = duration;
            }
        }
    }


}
