package app.ui.handlers;

import android.preference.PreferenceManager;

import com.renvavex.videocall.renvavex.Activity.HDMXPlayerPlayer;

import utils.MessageUtil;
import helpers.PreferencesStore;

public class ProgressUpdater implements Runnable {

    public final HDMXPlayerPlayer player;

    public ProgressUpdater(HDMXPlayerPlayer player) {
        this.player = player;
    }

    @Override
    public void run() {
        // Any failure is caught and shown as a message, and the updates then stop because nothing
        // reschedules them.
        try {
            if (player.player != null) {
                // Runs only while playing; times are in milliseconds, so the seek bar uses the
                // same unit as its maximum.
                if (player.seekBar != null && player.player.getPlayWhenReady() ) {
                    long totalDuration = player.player.getDuration();
                    long currentDuration = player.player.getCurrentPosition();

                    PreferencesStore preferences = player.videoPreferences;
                    preferences.prefs = PreferenceManager.getDefaultSharedPreferences(preferences.context);
                    preferences.editor = preferences.prefs.edit();
                    // The raw position in milliseconds is saved for resuming later.
                    preferences.editor.putLong("video_current", currentDuration);
                    preferences.editor.commit();
                    // Displaying Total and current Time
                    player.timeLabelStart.setText(player.formatTime(currentDuration));
                    player.timeLabelEnd.setText(player.formatTime(totalDuration));

                    // The duration may only be known after the ready state, so the maximum follows it.
                    player.seekBar.setMax((int) totalDuration);
                    player.seekBar.setProgress((int) player.player.getCurrentPosition());
                    preferences = player.videoPreferences;
                    String total = player.formatTime(totalDuration);
                    preferences.prefs = PreferenceManager.getDefaultSharedPreferences(preferences.context);
                    preferences.editor = preferences.prefs.edit();
                    // The formatted total and current times are saved too, each with its own
                    // synchronous commit.
                    preferences.editor.putString("video_total", total);
                    preferences.editor.commit();
                    preferences = player.videoPreferences;
                    String current = player.formatTime(currentDuration);
                    preferences.prefs = PreferenceManager.getDefaultSharedPreferences(preferences.context);
                    preferences.editor = preferences.prefs.edit();
                    preferences.editor.putString("video_duration", current);
                    preferences.editor.commit();
                    // The progress value comes from position and duration, for example 30000 of
                    // 120000 milliseconds.
                    player.videoDuration = player.computeProgressPercent(currentDuration, totalDuration);
                }
                // Reschedules itself every second only while playing, so pausing stops the loop
                // until it is started again.
                if (player.player.getPlayWhenReady()){
                    player.seekBar.postDelayed(player.progressUpdater, 1000L);
                }
            }
        } catch (Exception e) {
         e.printStackTrace();
            MessageUtil.show(player,"Some Error Occurs");
        }
    }
}
