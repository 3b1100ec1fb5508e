/*
 * Launches the splash screen as the launcher would. It checks that the application object is
 * HDMXPlayerMyAppClass, that the app name is shown in the bundled font, and that the start screen
 * opens at 5000 ms and not at 4900 ms, with the interstitial already loaded. Back is shown to call
 * System.exit(0): a temporary security manager turns the exit into an exception that carries the
 * status.
 */
package com.renvavex.videocall.renvavex.SplashExit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.renvavex.videocall.renvavex.R;
import com.renvavex.videocall.renvavex.classes.HDMXPlayerMyAppClass;

import java.security.Permission;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The application starts, the launcher splash hands over to the start screen after 5 s. */
@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest extends ShellTestBase {

    private SplashActivity launch() {
        Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setClass(context, SplashActivity.class);
        return Robolectric.buildActivity(SplashActivity.class, intent).setup().get();
    }

    @Test
    public void splashShowsNameInFontThenOpensStartScreen() {
        assertTrue(context instanceof HDMXPlayerMyAppClass);
        SplashActivity splash = launch();
        TextView name = splash.findViewById(R.id.gameName);
        assertEquals(splash.getString(R.string.app_name), name.getText().toString());
        assertEquals("splash_font.otf", shadowOf(name.getTypeface()).getFontDescription().getFamilyName());

        // Nothing has started at 4900 ms; the next 100 ms reaches 5000 ms, when the start screen
        // opens and the splash finishes.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(4900));
        assertTrue(splash.interstitialAd.isLoaded());
        assertNull(shadowOf(splash).getNextStartedActivity());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertEquals(StartActivity.class.getName(), target(shadowOf(splash).getNextStartedActivity()));
        assertTrue(splash.isFinishing());
    }

    @Test
    public void backEndsTheProcess() {
        SplashActivity splash = launch();
        SecurityManager old = System.getSecurityManager();
        // This manager allows every permission, including putting the old manager back, and
        // refuses only exit, reporting its status in the exception message.
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkPermission(Permission permission) {
            }

            @Override
            public void checkExit(int status) {
                throw new SecurityException("exit " + status);
            }
        });
        try {
            splash.onBackPressed();
            fail("no exit");
        } catch (SecurityException e) {
            assertEquals("exit 0", e.getMessage());
        } finally {
            System.setSecurityManager(old);
        }
        // The splash has already begun finishing before the exit call is reached.
        assertTrue(splash.isFinishing());
    }
}
