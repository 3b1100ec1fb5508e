/*
 * Starts the main activity with three videos and a stored last-played path, then types a query,
 * taps a result, and clears and closes the search. At each step it checks which lists and bars are
 * visible, what the result rows show and the extras of the intent that opens the player.
 */
package com.renvavex.videocall.renvavex.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.preference.PreferenceManager;
import android.view.View;

import com.renvavex.videocall.renvavex.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Searching all videos by name. */
@RunWith(RobolectricTestRunner.class)
public class FolderSearchTest extends FoldersTestSupport {

    @Test
    public void typingListsMatchesTapPlaysAndCloseRestoresFolders() throws Exception {
        String holiday = video(storage.getRoot(), "Movies", "Holiday.mp4").getPath();
        video(storage.getRoot(), "Movies", "work.mp4");
        video(storage.getRoot(), "Clips", "old holiday.mp4");
        // A stored last-played path shows the last-played bar, so the test can check that search
        // hides it and closing shows it again.
        PreferenceManager.getDefaultSharedPreferences(app).edit().putString("last_video_path", holiday).commit();
        HDMXPlayerMainActivity activity = start();

        // The match ignores case.
        activity.searchEditText.setText("HOLI");
        assertTrue(activity.mSearchMode);
        assertEquals(View.VISIBLE, activity.rcSearchedView.getVisibility());
        assertEquals(View.GONE, activity.recyclerView.getVisibility());
        assertEquals(View.GONE, activity.layoutLastPlayer.getVisibility());
        // "HOLI" matches Holiday.mp4 and old holiday.mp4 but not work.mp4, giving two results.
        assertEquals(2, activity.rcSearchedView.getAdapter().getItemCount());
        // Holiday.mp4 is the result at position 1, not the first.
        View first = row(activity.rcSearchedView, 1);
        assertEquals("Holiday.mp4", text(first, R.id.title_txt));
        assertEquals("00:10", text(first, R.id.duration));

        first.performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(HDMXPlayerPlayer.class.getName(), intent.getComponent().getClassName());
        // The player is told the launch came from the main search, and it receives the tapped
        // file's path.
        assertEquals("main_search", intent.getStringExtra("FROM"));
        assertEquals(holiday, intent.getStringExtra("video_url_search"));

        // Clear empties the box and keeps the results; close brings the folders (and last-played bar) back.
        activity.clearSearchBtn.performClick();
        assertEquals("", activity.searchEditText.getText().toString());
        assertEquals(View.VISIBLE, activity.rcSearchedView.getVisibility());
        activity.closeSearchBtn.performClick();
        assertFalse(activity.mSearchMode);
        assertEquals(View.GONE, activity.rcSearchedView.getVisibility());
        assertEquals(View.VISIBLE, activity.recyclerView.getVisibility());
        assertEquals(View.VISIBLE, activity.layoutLastPlayer.getVisibility());
        // Closing the search also turns pull-to-refresh back on.
        assertTrue(activity.swipeRefreshLayout.isEnabled());
    }
}
