package app.ui.handlers;

import android.preference.PreferenceManager;

import com.renvavex.videocall.renvavex.Activity.HDMXPlayerPlayer;

import helper.MessageUtil;
import prefs.PlayerPreferences;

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
            if (player.exoPlayer != null) {
                // Runs only while playing; times are in milliseconds, so the seek bar uses the
                // same unit as its maximum.
                if (player.seekBar != null && player.exoPlayer.z() ) {
                    long totalDuration = player.exoPlayer.getDuration();
                    long currentDuration = player.exoPlayer.getCurrentPosition();

                    PlayerPreferences preferences = player.preferences;
                    preferences.sharedPreferences = PreferenceManager.getDefaultSharedPreferences(preferences.context);
                    preferences.editor = preferences.sharedPreferences.edit();
                    // The raw position in milliseconds is saved for resuming later.
                    preferences.editor.putLong("video_current", currentDuration);
                    preferences.editor.commit();
                    // Displaying Total and current Time
                    player.currentTimeText.setText(player.formatTime(currentDuration));
                    player.totalTimeText.setText(player.formatTime(totalDuration));

                    player.seekBar.setProgress((int) player.exoPlayer.getCurrentPosition());
                    preferences = player.preferences;
                    String total = player.formatTime(totalDuration);
                    preferences.sharedPreferences = PreferenceManager.getDefaultSharedPreferences(preferences.context);
                    preferences.editor = preferences.sharedPreferences.edit();
                    // The formatted total and current times are saved too, each with its own
                    // synchronous commit.
                    preferences.editor.putString("video_total", total);
                    preferences.editor.commit();
                    preferences = player.preferences;
                    String current = player.formatTime(currentDuration);
                    preferences.sharedPreferences = PreferenceManager.getDefaultSharedPreferences(preferences.context);
                    preferences.editor = preferences.sharedPreferences.edit();
                    preferences.editor.putString("video_duration", current);
                    preferences.editor.commit();
                    // The progress value comes from position and duration, for example 30000 of
                    // 120000 milliseconds.
                    player.progress = player.calculateProgress(currentDuration, totalDuration);
                }
                // Reschedules itself every second only while playing, so pausing stops the loop
                // until it is started again.
                if (player.exoPlayer.z()){
                    player.seekBar.postDelayed(player.progressUpdater, 1000L);
                }
            }
        } catch (Exception e) {
         e.printStackTrace();
            MessageUtil.showMessage(player,"Some Error Occurs");
        }
    }
}
