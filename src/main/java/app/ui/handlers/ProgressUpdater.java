/*
 * Runnable that keeps the seek bar, time labels and saved progress in step with the player.
 * PlayerEventListener starts it on the ready state, and it reposts itself through the seek bar
 * every second while playWhenReady is true. A pause therefore stops the loop until something posts
 * it again. Any exception is printed and shown as a message instead of leaving run.
 */
package app.ui.handlers;

import android.preference.PreferenceManager;

import com.renvavex.videocall.renvavex.Activity.HDMXPlayerPlayer;

import utils.MessageUtil;
import helpers.PreferencesStore;

public class ProgressUpdater implements Runnable {

    public final HDMXPlayerPlayer activity;

    public ProgressUpdater(HDMXPlayerPlayer activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        try {
            if (activity.player != null) {
                // While paused, the update is skipped, so the saved position and labels keep their
                // last playing values.
                if (activity.seekBar != null && activity.player.getPlayWhenReady() ) {
                    long totalDuration = activity.player.getDuration();
                    long currentPosition = activity.player.getCurrentPosition();

                    PreferencesStore preferences = activity.videoPreferences;
                    preferences.prefs = PreferenceManager.getDefaultSharedPreferences(preferences.context);
                    preferences.editor = preferences.prefs.edit();
                    // video_current holds the raw position in milliseconds, while video_total and
                    // video_duration below hold the same two values as formatted by formatTime.
                    preferences.editor.putLong("video_current", currentPosition);
                    preferences.editor.commit();
                    // Displaying Total and current Time
                    activity.timeLabelStart.setText(activity.formatTime(currentPosition));
                    activity.timeLabelEnd.setText(activity.formatTime(totalDuration));

                    // The duration may only be known after the ready state, so the maximum follows it.
                    activity.seekBar.setMax((int) totalDuration);
                    // The position is read again here instead of reusing currentPosition, so the
                    // bar can be marginally ahead of the label.
                    activity.seekBar.setProgress((int) activity.player.getCurrentPosition());
                    preferences = activity.videoPreferences;
                    String total = activity.formatTime(totalDuration);
                    preferences.prefs = PreferenceManager.getDefaultSharedPreferences(preferences.context);
                    preferences.editor = preferences.prefs.edit();
                    preferences.editor.putString("video_total", total);
                    preferences.editor.commit();
                    preferences = activity.videoPreferences;
                    String current = activity.formatTime(currentPosition);
                    preferences.prefs = PreferenceManager.getDefaultSharedPreferences(preferences.context);
                    preferences.editor = preferences.prefs.edit();
                    preferences.editor.putString("video_duration", current);
                    preferences.editor.commit();
                    // The percentage is left to the activity's computeProgressPercent, fed with
                    // the same position and duration read above.
                    activity.progressPercent = activity.computeProgressPercent(currentPosition, totalDuration);
                }
                if (activity.player.getPlayWhenReady()){
                    // Only while playback is wanted does the next tick get posted one second
                    // later.
                    activity.seekBar.postDelayed(activity.progressUpdater, 1000L);
                }
            }
        } catch (Exception e) {
         // Catching Exception covers every step, including the preference writes and label
         // updates.
         e.printStackTrace();
            MessageUtil.show(activity,"Some Error Occurs");
        }
    }
}
