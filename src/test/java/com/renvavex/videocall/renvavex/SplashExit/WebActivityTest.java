/*
 * Checks WebActivity's privacy page. It must load ApiConfig.privacyLink, and its WebViewClient
 * must keep web links inside the WebView and hand other schemes to an outside app. Load errors
 * must appear as a toast.
 */
package com.renvavex.videocall.renvavex.SplashExit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebViewClient;

import api.ApiConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The privacy page. */
@RunWith(RobolectricTestRunner.class)
public class WebActivityTest extends ShellTestBase {

    @Test
    public void loadsPrivacyLinkAndSendsOtherSchemesOutside() {
        // The link must be set before the activity is built, because creating the activity loads
        // it.
        ApiConfig.privacyLink = server.url() + "privacy";
        WebActivity page = Robolectric.buildActivity(WebActivity.class, new Intent(context, WebActivity.class)).setup().get();
        assertEquals(server.url() + "privacy", shadowOf(page.webView).getLastLoadedUrl());

        WebViewClient client = shadowOf(page.webView).getWebViewClient();
        // Returning false lets the WebView load the https page itself, so no activity is started.
        assertFalse(client.shouldOverrideUrlLoading(page.webView, "https://example.org/terms"));
        assertEquals(null, shadowOf(page).getNextStartedActivity());
        assertTrue(client.shouldOverrideUrlLoading(page.webView, "mailto:privacy@example.org"));
        assertEquals("android.intent.action.VIEW mailto:privacy@example.org", target(shadowOf(page).getNextStartedActivity()));
        // A scheme that no installed app handles leaves the page open.
        shadowOf(page.getApplication()).checkActivities(true);
        // With checkActivities on, starting an intent that no activity resolves throws; the client
        // must still return true and leave the page open.
        assertTrue(client.shouldOverrideUrlLoading(page.webView, "market://details?id=x"));
        assertFalse(page.isFinishing());

        // The error description passed to onReceivedError is what the toast must show.
        client.onReceivedError(page.webView, -2, "net::ERR_NAME_NOT_RESOLVED", server.url() + "privacy");
        assertEquals("net::ERR_NAME_NOT_RESOLVED", ShadowToast.getTextOfLatestToast());
    }
}
