/*
 * Splash screen: it applies the asset font to the app name, starts loading an interstitial
 * reported to SplashAdListener, and posts a SplashBackTask to run after splashDelay milliseconds.
 * isForeground turns false in onPause, so code that runs later can tell whether the screen was
 * left. Back ends the whole process.
 */
package com.renvavex.videocall.renvavex.SplashExit;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import app.ui.listeners.SplashAdListener;
import app.ui.listeners.SplashBackTask;

import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.renvavex.videocall.renvavex.R;

public class SplashActivity extends AppCompatActivity {

    /**
     * Static delay in milliseconds (5 seconds by default), read once in onCreate when the task is
     * posted.
     */
    public static int splashDelay = 5000;
    public InterstitialAd interstitialAd;
    /**
     * Starts true; in this class only onPause changes it, setting it to false.
     */
    public boolean isForeground = true;
    public TextView appNameTextView;

    public static void showInterstitial(SplashActivity splashActivity) {
        if (splashActivity.interstitialAd != null &&
                splashActivity.interstitialAd.isLoaded()) {
            splashActivity.interstitialAd.show();
        }
    }

    public static void loadInterstitial(SplashActivity splashActivity) {
        splashActivity.interstitialAd.loadAd(new AdRequest.Builder().build());
    }

    @Override
    public void onBackPressed() {
        getOnBackPressedDispatcher().onBackPressed();
        finish();
        // System.exit ends the whole process, so the posted splash task and any pending ad
        // callbacks never run.
        System.exit(0);
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_splashscreen);

        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId(getString(R.string.banner_home_footer));
        interstitialAd.setAdListener(new SplashAdListener(this));
        interstitialAd.loadAd(new AdRequest.Builder().build());

        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        appNameTextView = findViewById(R.id.gameName);
        Typeface typeface = Typeface.createFromAsset(getAssets(), "splash_font.otf");
        appNameTextView.setTypeface(typeface);
        // The task is given this activity and runs after the delay even if the screen has been
        // paused by then.
        new Handler().postDelayed(new SplashBackTask(this), (long) splashDelay);
    }

    @Override
    public void onPause() {
        super.onPause();
        isForeground = false;
    }
}
