/*
 * A base class for these screen tests. Before each test it starts MoreAppsServer on a free port,
 * points ApiConfig.serverUrl at it, and empties the static app lists of StartActivity and
 * BackActivity so no test sees another's data; after each test it stops the server and resets
 * AdLoader.testNoFill. The helpers switch off the network, wait for background requests, and
 * reduce an intent to a string that can be compared.
 */
package com.renvavex.videocall.renvavex.SplashExit;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;

import api.ApiConfig;

import com.google.android.gms.ads.AdLoader;

import java.nio.file.Paths;
import java.util.function.BooleanSupplier;

import moreapps.MoreAppsServer;

import org.junit.After;
import org.junit.Before;
import org.robolectric.RuntimeEnvironment;

/** Runs the more-apps server replacement on a free port with ApiConfig pointed at it. */
public abstract class ShellTestBase {
    protected MoreAppsServer server;
    protected Context context;

    @Before
    public void startServer() throws Exception {
        // Port 0 lets the system choose a free port, which url() then reports.
        server = new MoreAppsServer(0, Paths.get(MoreAppsServer.DEFAULT_DATA));
        server.start();
        ApiConfig.serverUrl = server.url();
        context = RuntimeEnvironment.getApplication();
        StartActivity.iconUrls.clear();
        StartActivity.appNames.clear();
        StartActivity.appLinks.clear();
        StartActivity.bannerUrls.clear();
        BackActivity.appLinks.clear();
    }

    @After
    public void stopServer() {
        server.stop();
        // testNoFill is static, so it is reset here in case a test set it.
        AdLoader.testNoFill = false;
    }

    /** No network: the connectivity service reports none and the server is unreachable. */
    protected void goOffline() {
        // With no active network info, connectivity checks find no connection, and the server URL
        // is moved to loopback port 1 so requests to it fail.
        shadowOf(context.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        ApiConfig.serverUrl = "http://127.0.0.1:1/";
    }

    /** Runs the main looper until the condition holds, while the request threads work. */
    protected static void idleUntil(BooleanSupplier condition) throws InterruptedException {
        // Waits on the real clock, up to 10 s in 20 ms steps, because the request threads run
        // outside the simulated looper; the looper is idled on each pass so their posted results
        // get handled.
        for (long end = System.currentTimeMillis() + 10000; System.currentTimeMillis() < end; Thread.sleep(20)) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
        }
        // One last check after the deadline fails the test with "timed out".
        assertTrue("timed out", condition.getAsBoolean());
    }

    protected static String target(Intent intent) {
        return intent.getComponent() != null ? intent.getComponent().getClassName() : intent.getAction() + " " + intent.getData();
    }
}
