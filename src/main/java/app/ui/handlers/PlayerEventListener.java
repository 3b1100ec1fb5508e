/*
 * Handles ExoPlayer events for the player activity. Every state change records the current window
 * index and the current video path in preferences. Reaching the ready state hides the loading
 * indicator, sizes the seek bar and starts the ProgressUpdater loop, while ending finishes the
 * activity. An error releases the player and reports through showPlaybackError. Automatic
 * transitions to a new item update playlistIndex and may close the player, depending on the
 * autoplay preference; the other callbacks are empty.
 */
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


    public final HDMXPlayerPlayer activity;

    public PlayerEventListener(HDMXPlayerPlayer activity) {
        this.activity = activity;
    }

    @Override
    public void onSeekProcessed() {
        
    }

    @Override
    public void onPlaybackParametersChanged(PlaybackParameters playbackParameters) {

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

    @Override
    public void onPlayerStateChanged(boolean playWhenReady, int playerState) {
        if(playerState==Player.STATE_READY){
            // Logs the duration in milliseconds once the media is ready.
            Log.e("----playerready",activity.player.getDuration() + "");

        }
        // This runs on every state change, not only ready, so the saved index follows the player
        // while buffering and after the end as well.
        activity.currentIndex = activity.player.getCurrentWindowIndex();
        PreferencesStore preferences = activity.videoPreferences;
        // The store's prefs and editor are reassigned before each write, and commit writes
        // synchronously on the calling thread.
        preferences.prefs = PreferenceManager.getDefaultSharedPreferences(preferences.context);
        preferences.editor = preferences.prefs.edit();
        preferences.editor.putInt("video_position", activity.currentIndex);
        preferences.editor.commit();

        // URL playback saves the URL, and local playback saves the playlist entry at currentIndex;
        // a null or empty playlist saves no path.
        if (activity.fromUrl) {
            activity.videoPreferences.saveVideoPath(activity.videoUrl);
        } else {
            if (activity.playlist != null && !activity.playlist.isEmpty()) {
                activity.videoPreferences.saveVideoPath(activity.playlist.get(activity.currentIndex).path);

            }
        }
        if (playerState == Player.STATE_READY) {
            activity.loadingIndicator.setVisibility(View.GONE);
            // The seek bar works in milliseconds cast to int, and ProgressUpdater refreshes this
            // maximum on each tick in case the duration changes.
            activity.seekBar.setMax((int) activity.player.getDuration());
            // Starts the one-second progress loop, which ProgressUpdater keeps reposting while
            // playWhenReady stays true.
            activity.seekBar.postDelayed(activity.progressUpdater, 1000);
        } else if (playerState == Player.STATE_ENDED) {
            // Ending closes the player screen, and the indicator is still hidden in this same
            // call.
            activity.finish();
            activity.loadingIndicator.setVisibility(View.GONE);
        }


    }



    @Override
    public void onPlayerError(ExoPlaybackException error) {
        // The player is released before the error is reported.
        activity.releasePlayer();
        activity.showPlaybackError();
    }

    @Override
    public void onPositionDiscontinuity(int reason) {
        int windowIndex = activity.player.getCurrentWindowIndex();
        if (reason == Player.DISCONTINUITY_REASON_AUTO_TRANSITION) {
            // An automatic transition with a changed index marks a move to the next item; autoplay
            // off (default on) closes the player.
            if (windowIndex != activity.playlistIndex) {
                PreferencesStore preferences = activity.videoPreferences;
                preferences.prefs = PreferenceManager.getDefaultSharedPreferences(preferences.context);
                // next_auto_setting counts as true when it was never saved, so the player closes
                // only when autoplay was explicitly turned off.
                if (!preferences.prefs.getBoolean("next_auto_setting", true)) {
                    activity.finish();
                }
                // The new index becomes the baseline for the next automatic transition; for
                // example, moving from window 2 to 3 sets playlistIndex to 3.
                activity.playlistIndex = windowIndex;
            }
        }
    }


}
