/*
 * Drives StartActivity under Robolectric through its more-apps grid, which is filled either from
 * the test server or from the JSON cached in AppConfig. The tests check the grid size, where taps
 * lead, the start button and back. The cache helper writes the JSON together with a fetch
 * timestamp, so a test can set the cache's age before launching. The fetch is asynchronous, so the
 * steps that need its result poll with idleUntil instead of idling once.
 */
package com.renvavex.videocall.renvavex.SplashExit;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.os.Looper;
import android.widget.GridView;

import api.ApiConfig;

import com.renvavex.videocall.renvavex.R;

import config.AppConfig;

import com.sun.net.httpserver.HttpServer;

import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Date;
import java.util.concurrent.atomic.AtomicInteger;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The start screen's more-apps grid, its cache, its taps and back. */
@RunWith(RobolectricTestRunner.class)
public class StartActivityTest extends ShellTestBase {

    /**
     * setup() runs create, start and resume, so the permission request and fetch made on launch
     * have already been issued when this returns.
     */
    private StartActivity launch() {
        return Robolectric.buildActivity(StartActivity.class).setup().get();
    }

    /**
     * Backdates the cache: the timestamp is now minus ageMillis, formatted as dd-MM-yyyy HH:mm:ss
     * under time_of_get_app_splash, stored next to the JSON under splash1_json.
     */
    private void cache(String json, long ageMillis) {
        AppConfig config = AppConfig.getInstance(context);
        config.putString("splash1_json", json);
        config.putString("time_of_get_app_splash",
                new SimpleDateFormat("dd-MM-yyyy HH:mm:ss").format(new Date(System.currentTimeMillis() - ageMillis)));
    }

    @Test
    public void fetchesGridAndRoutesTapsStartAndBack() throws Exception {
        StartActivity start = launch();
        // Launch must request both storage permissions with request code 124 and store gm as 1 in
        // the shared prefs.
        assertEquals(124, shadowOf(start).getLastRequestedPermission().requestCode);
        assertArrayEquals(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE},
                shadowOf(start).getLastRequestedPermission().requestedPermissions);
        assertEquals("1", StartActivity.prefs.getString("gm", ""));

        GridView grid = start.findViewById(R.id.gridView);
        // The adapter is set only after the list arrives, so the test polls for it.
        idleUntil(() -> grid.getAdapter() != null);
        // The count is forty cells per app: the one-app cache below yields 40, so the twelve
        // served apps yield 12 * 40 = 480.
        assertEquals(12 * 40, grid.getAdapter().getCount());
        assertFalse(start.appConfig.getString("splash1_json").isEmpty());
        assertEquals(server.url() + "privacy", ApiConfig.privacyLink);
        assertEquals("market://search?q=pub:Example+Apps", ApiConfig.acLink);

        // Position 13 lies past the first twelve cells; the test expects it to open the music
        // player's market page with a VIEW intent.
        grid.performItemClick(null, 12 + 1, 13);
        assertEquals("android.intent.action.VIEW market://details?id=com.example.musicplayer",
                target(shadowOf(start).getNextStartedActivity()));
        start.findViewById(R.id.imageView_start).performClick();
        assertEquals(MainActivity.class.getName(), target(shadowOf(start).getNextStartedActivity()));
        // Online, a single back press opens BackActivity and finishes the screen, unlike the
        // offline case at the end that needs two presses.
        start.onBackPressed();
        assertEquals(BackActivity.class.getName(), target(shadowOf(start).getNextStartedActivity()));
        assertTrue(start.isFinishing());
    }

    @Test
    public void cacheIsUsedUntilSixHoursOld() throws Exception {
        String oneApp = "{\"data\":[{\"application_name\":\"Cached\",\"application_link\":\"market://details?id=c\","
                + "\"icon\":\"c.png\",\"banner\":\"c.png\"}]}";
        // (6 * 60 - 1) minutes is 359 minutes, one short of six hours, so the cached one-app list
        // is used and the grid shows 40 cells with Cached first.
        cache(oneApp, (6 * 60 - 1) * 60000L);
        GridView grid = launch().findViewById(R.id.gridView);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(40, grid.getAdapter().getCount());
        assertEquals("Cached", StartActivity.appNames.get(0));

        // At exactly 6 * 3600000 ms, six hours, the cache counts as stale and the screen fetches
        // again, so the grid grows to the twelve served apps.
        cache(oneApp, 6 * 3600000L);
        GridView refetched = launch().findViewById(R.id.gridView);
        idleUntil(() -> refetched.getAdapter() != null && refetched.getAdapter().getCount() == 12 * 40);
    }

    @Test
    public void anEmptyAppListIsFetchedOnce() throws Exception {
        AtomicInteger requests = new AtomicInteger();
        // Port 0 lets the system pick a free loopback port; the handler counts each request to
        // /main_3/ and answers with an empty data array.
        HttpServer empty = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        empty.createContext("/main_3/", exchange -> {
            requests.incrementAndGet();
            byte[] body = "{\"data\":[]}".getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        empty.start();
        ApiConfig.serverUrl = "http://127.0.0.1:" + empty.getAddress().getPort() + "/";
        try {
            launch();
            idleUntil(() -> requests.get() > 0);
            // The real-time pause followed by an idle gives any repeat fetch time to reach the
            // server before the count is checked.
            Thread.sleep(1000);
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(1, requests.get());
        } finally {
            // Stopping in finally frees the port even when an assertion fails.
            empty.stop(0);
        }
    }

    @Test
    public void offlineWithoutExitCacheBackNeedsTwoPressesWithinTwoSeconds() {
        goOffline();
        StartActivity start = launch();
        start.onBackPressed();
        assertEquals("Please click BACK again to exit", ShadowToast.getTextOfLatestToast());
        // Two seconds after the first press the window has lapsed, so the next press only counts
        // as a first press again and the third one exits.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2000));
        start.onBackPressed();
        assertFalse(start.isFinishing());
        start.onBackPressed();
        assertTrue(start.isFinishing());
    }
}
