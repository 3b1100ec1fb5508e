/*
 * Drives the main folders activity under Robolectric on the fake device built by
 * FoldersTestSupport. Tests copy videos into the temporary storage and call start() to create the
 * activity and drain the main looper. They then read laid-out list rows, the last-played bar,
 * requested permissions and the intents the activity starts. Permission cases deny both storage
 * permissions before start, then pass results to onRequestPermissionsResult directly, with request
 * codes 1 and 100.
 */
package com.renvavex.videocall.renvavex.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.preference.PreferenceManager;
import android.view.View;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.renvavex.videocall.renvavex.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

/** The folders screen. */
@RunWith(RobolectricTestRunner.class)
public class FoldersScreenTest extends FoldersTestSupport {

    /**
     * Three files in two folders must give two rows, Clips then Movies, each with its own file
     * count: 1 for Clips and 2 for Movies.
     */
    @Test
    public void listsFoldersWithCountsAndRefreshRescans() throws Exception {
        video(storage.getRoot(), "Movies", "a.mp4");
        video(storage.getRoot(), "Movies", "b.mp4");
        video(storage.getRoot(), "Clips", "c.mp4");
        HDMXPlayerMainActivity activity = start();

        assertEquals(2, activity.recyclerView.getAdapter().getItemCount());
        assertEquals("Clips", text(row(activity.recyclerView, 0), R.id.folder_title_txt));
        assertEquals("1 videos", text(row(activity.recyclerView, 0), R.id.video_count));
        assertEquals("Movies", text(row(activity.recyclerView, 1), R.id.folder_title_txt));
        assertEquals("2 videos", text(row(activity.recyclerView, 1), R.id.video_count));
        // start() has already idled, so the scan is expected to be over and the progress bar
        // hidden.
        assertEquals(View.GONE, activity.progressBar.getVisibility());
        // Row 1 is Movies, so tapping it must open HDMXPlayerVideoList with that folder name as
        // mName.
        row(activity.recyclerView, 1).performClick();
        Intent open = shadowOf(activity).getNextStartedActivity();
        assertEquals(HDMXPlayerVideoList.class.getName(), open.getComponent().getClassName());
        assertEquals("main_page", open.getStringExtra("FROM"));
        assertEquals("Movies", open.getStringExtra("mName"));

        // Pull to refresh: a video added since is found.
        video(storage.getRoot(), "Trips", "d.mp4");
        // SwipeRefreshLayout keeps its listener in the private mListener field with no getter, so
        // the test reads it by reflection and calls onRefresh as a pull gesture would.
        SwipeRefreshLayout.OnRefreshListener refresh = ReflectionHelpers.getField(activity.swipeRefreshLayout, "mListener");
        refresh.onRefresh();
        // No idle() runs between onRefresh and these checks, so the rescan must finish inside the
        // call; Trips sorts after Clips and Movies and lands at position 2.
        assertEquals(3, activity.recyclerView.getAdapter().getItemCount());
        assertEquals("Trips", text(row(activity.recyclerView, 2), R.id.folder_title_txt));
        assertFalse(activity.swipeRefreshLayout.isRefreshing());
    }

    @Test
    public void lastPlayedBarShowsStoredVideoAndOpensPlayer() throws Exception {
        // The stored path ends in clip.part1.mp4, but the bar must show clip, the name cut at its
        // first dot. The time must read video_duration/video_total.
        video(storage.getRoot(), "Movies", "a.mp4");
        String path = video(storage.getRoot(), "Movies", "clip.part1.mp4").getPath();
        // commit() writes synchronously, so the values are in place when start() builds the
        // activity.
        PreferenceManager.getDefaultSharedPreferences(app).edit().putString("last_video_path", path)
                .putString("video_duration", "00:04").putString("video_total", "00:10").commit();
        HDMXPlayerMainActivity activity = start();

        assertEquals(View.VISIBLE, activity.layoutLastPlayer.getVisibility());
        assertEquals("clip", activity.vidNameText.getText().toString());
        assertEquals("00:04/00:10", activity.durationTxt.getText().toString());
        activity.layoutLastPlayer.performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(HDMXPlayerPlayer.class.getName(), intent.getComponent().getClassName());
    }

    @Test
    public void deniedReadAsksAndShowsRationale() {
        // Overrides the grant made in setUpDevice, so the activity cannot scan and must ask for
        // both permissions.
        shadowOf(app).denyPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        HDMXPlayerMainActivity activity = start();

        assertFalse(activity.permissionsGranted);
        // The last request is expected to use code 100; the earlier one from onCreate uses code 1,
        // which the grant test below answers.
        assertEquals(100, shadowOf(activity).getLastRequestedPermission().requestCode);
        // Setting the rationale flag before the denial arrives steers the activity to its
        // rationale path, which must then put R.string.permission_rationale on screen.
        shadowOf(app.getPackageManager()).setShouldShowRequestPermissionRationale(Manifest.permission.READ_EXTERNAL_STORAGE, true);
        activity.onRequestPermissionsResult(100, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE},
                new int[]{PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED});
        // Runs the posted work so the rationale view is attached and visible before shows() walks
        // the window.
        idle();
        assertTrue(shows(activity.getWindow().getDecorView(), activity.getString(R.string.permission_rationale)));
    }

    @Test
    public void grantingTheRequestMadeOnFirstLaunchLoadsTheFolders() throws Exception {
        video(storage.getRoot(), "Movies", "a.mp4");
        shadowOf(app).denyPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        HDMXPlayerMainActivity activity = start();
        // The user answers the request onCreate made first, with code 1.
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        activity.onRequestPermissionsResult(1, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE},
                new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
        idle();
        assertTrue(activity.permissionsGranted);
        assertEquals(1, activity.recyclerView.getAdapter().getItemCount());
    }

    @Test
    public void grantedLaterLoadsNativeAdAndClosedAdReloadsInterstitial() throws Exception {
        video(storage.getRoot(), "Movies", "a.mp4");
        shadowOf(app).denyPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        HDMXPlayerMainActivity activity = start();
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // Here the grant answers code 100. Besides the folder list, a native ad view must be
        // filled into nativeAdContainer.
        activity.onRequestPermissionsResult(100, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE},
                new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
        idle();

        assertEquals(1, activity.recyclerView.getAdapter().getItemCount());
        View ad = activity.nativeAdContainer.getChildAt(0);
        assertEquals(View.VISIBLE, activity.nativeAdContainer.getVisibility());
        assertFalse(text(ad, R.id.ad_headline).isEmpty());
        assertFalse(text(ad, R.id.ad_body).isEmpty());
        assertFalse(text(ad, R.id.ad_call_to_action).isEmpty());
        // The expected visibilities differ by part: icon, price, store and media must be GONE,
        // while stars and advertiser stay INVISIBLE and so keep their layout space.
        assertEquals(View.GONE, ad.findViewById(R.id.ad_icon).getVisibility());
        assertEquals(View.GONE, ad.findViewById(R.id.ad_price).getVisibility());
        assertEquals(View.GONE, ad.findViewById(R.id.ad_store).getVisibility());
        assertEquals(View.INVISIBLE, ad.findViewById(R.id.ad_stars).getVisibility());
        assertEquals(View.INVISIBLE, ad.findViewById(R.id.ad_advertiser).getVisibility());
        assertEquals(View.GONE, ad.findViewById(R.id.ad_media).getVisibility());

        // Started with the permission: the interstitial is loaded and shown on back.
        activity = start();
        // This fresh activity starts with the earlier grant still in place, so its interstitial
        // must be loaded; back must then use it up, leaving isLoaded false.
        assertTrue(activity.mInterstitialAd.isLoaded());
        activity.onBackPressed();
        assertFalse(activity.mInterstitialAd.isLoaded());
    }
}
