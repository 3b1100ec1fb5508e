/*
 * Tests the exit screen against the server that ShellTestBase starts. The first launch fills the
 * grid from a fetch and opens a store link for a tapped entry; a second launch, made offline with
 * the static links cleared, must get the same number of entries from what the first fetch stored.
 * The back dialog either sends the user home and closes the screen, or opens the thank-you screen
 * through a loaded interstitial.
 */
package com.renvavex.videocall.renvavex.SplashExit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;

import com.renvavex.videocall.renvavex.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** The exit screen's grid and its back dialog. */
@RunWith(RobolectricTestRunner.class)
public class BackActivityTest extends ShellTestBase {

    private BackActivity launch() {
        return Robolectric.buildActivity(BackActivity.class, new Intent(context, BackActivity.class)).setup().get();
    }

    /**
     * onBackPressed shows the back dialog, and the newest dialog is returned.
     */
    private static Dialog backDialog(BackActivity exit) {
        exit.onBackPressed();
        return ShadowDialog.getLatestDialog();
    }

    @Test
    public void exitGridFromFetchThenFromCache() throws Exception {
        BackActivity exit = launch();
        // The grid's adapter is set only after the background fetch completes, so the test polls
        // for it.
        idleUntil(() -> exit.gridView.getAdapter() != null);
        assertEquals(12 * 40, exit.gridView.getAdapter().getCount());
        // Position 25, written as 2 * 12 + 1, opens that entry's market link with a VIEW intent.
        exit.gridView.performItemClick(null, 2 * 12 + 1, 25);
        assertEquals("android.intent.action.VIEW market://details?id=com.example.musicplayer",
                target(shadowOf(exit).getNextStartedActivity()));

        goOffline();
        // appLinks is static; clearing it keeps the second launch from reusing the links the first
        // launch holds in memory.
        BackActivity.appLinks.clear();
        BackActivity cached = launch();
        assertEquals(12 * 40, cached.gridView.getAdapter().getCount());
    }

    @Test
    public void backDialogGoesHomeOrThanksWithTheLoadedAd() {
        goOffline();
        BackActivity exit = launch();
        backDialog(exit).findViewById(R.id.home_btn).performClick();
        assertEquals(StartActivity.class.getName(), target(shadowOf(exit).getNextStartedActivity()));
        assertTrue(exit.isFinishing());

        BackActivity loaded = launch();
        Dialog dialog = backDialog(loaded);
        dialog.findViewById(R.id.thank).performClick();
        assertEquals(ThankYouActivity.class.getName(), target(shadowOf(loaded).getNextStartedActivity()));
        assertFalse(loaded.isFinishing());
        assertTrue(dialog.isShowing());
        // The shown ad is reloading, so a second tap finds none loaded and closes the app.
        dialog.findViewById(R.id.thank).performClick();
        assertEquals(null, shadowOf(loaded).getNextStartedActivity());
        assertTrue(loaded.isFinishing());
        assertFalse(dialog.isShowing());
    }
}
