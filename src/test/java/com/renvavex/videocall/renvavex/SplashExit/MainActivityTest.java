/*
 * Tests the home screen. With StartActivity's static lists filled with ten apps, the promo card
 * shows the entry at randomIndex and installs that same entry, while the other buttons open the
 * web screen, the store page, the more-apps link and a share chooser. The playlists button first
 * requests storage permission and opens the folders screen only once permission is granted. Once
 * the main looper is idle the native ad sits in moreLayout; when offline, the no-network layout
 * shows and the ad container stays hidden.
 */
package com.renvavex.videocall.renvavex.SplashExit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import api.ApiConfig;

import com.google.android.gms.ads.formats.UnifiedNativeAdView;
import com.renvavex.videocall.renvavex.Activity.HDMXPlayerMainActivity;
import com.renvavex.videocall.renvavex.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

/** The home screen's buttons, promo card, native ad and offline layout. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest extends ShellTestBase {

    private MainActivity launch() {
        return Robolectric.buildActivity(MainActivity.class, new Intent(context, MainActivity.class)).setup().get();
    }

    /**
     * Taps the view and returns the target of the activity it started, or null when the tap
     * started none.
     */
    private static String click(MainActivity home, int id) {
        home.findViewById(id).performClick();
        Intent next = shadowOf(home).getNextStartedActivity();
        return next == null ? null : target(next);
    }

    @Test
    public void buttonsPromoCardAndNativeAd() {
        // Ten entries are enough for randomIndex, and the title and install link are checked
        // against the same index.
        for (int i = 0; i < 10; i++) {
            StartActivity.iconUrls.add("http://apps.example/ws/images/i" + i);
            StartActivity.appNames.add("App " + i);
            StartActivity.appLinks.add("market://details?id=app" + i);
            StartActivity.bannerUrls.add("http://apps.example/ws/images/b" + i);
        }
        MainActivity home = launch();
        assertEquals("App " + home.randomIndex, home.titleText.getText().toString());
        assertEquals("android.intent.action.VIEW market://details?id=app" + home.randomIndex, click(home, R.id.ad_install));

        assertEquals(WebActivity.class.getName(), click(home, R.id.main_web));
        assertEquals("android.intent.action.VIEW market://details?id=" + home.getPackageName(), click(home, R.id.main_rate));
        assertEquals("android.intent.action.VIEW " + ApiConfig.acLink, click(home, R.id.more_apps));
        home.findViewById(R.id.main_share).performClick();
        // Share starts a chooser; the real share intent is carried inside it as EXTRA_INTENT.
        Intent share = shadowOf(home).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("image/*", share.getType());
        assertEquals(ApiConfig.shareText, share.getStringExtra(Intent.EXTRA_TEXT));

        // Without permission, the tap only requests READ_EXTERNAL_STORAGE with request code 3;
        // after the grant, the same tap opens the folders screen.
        home.findViewById(R.id.main_playlistss).performClick();
        ShadowActivity.PermissionsRequest request = shadowOf(home).getLastRequestedPermission();
        assertEquals(3, request.requestCode);
        assertEquals(Manifest.permission.READ_EXTERNAL_STORAGE, request.requestedPermissions[0]);
        shadowOf(home.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        assertEquals(HDMXPlayerMainActivity.class.getName(), click(home, R.id.main_playlistss));

        // The native ad loads through posted work, so the looper is idled before its views are
        // checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.GONE, home.adContainer.getVisibility());
        assertEquals(View.VISIBLE, home.moreLayout.getVisibility());
        UnifiedNativeAdView ad = (UnifiedNativeAdView) home.moreLayout.getChildAt(0);
        assertTrue(((TextView) ad.findViewById(R.id.ad_headline)).getText().length() > 0);
        assertEquals(View.INVISIBLE, ad.findViewById(R.id.ad_stars).getVisibility());
    }

    @Test
    public void offlineShowsNoNetworkLayout() {
        goOffline();
        MainActivity home = launch();
        assertEquals(View.VISIBLE, home.noNetLayout.getVisibility());
        assertEquals(View.GONE, home.adContainer.getVisibility());
    }
}
