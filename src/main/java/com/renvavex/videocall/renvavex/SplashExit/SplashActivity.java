package com.renvavex.videocall.renvavex.SplashExit;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import app.ui.listeners.SplashAdListener;
import app.ui.listeners.SplashBackTask;

import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.renvavex.videocall.renvavex.R;

/**
 * Splash screen: shows the app name, loads an interstitial, and hands off after splashDelay ms.
 */
public class SplashActivity extends AppCompatActivity {

    /**
     * Static and mutable, so a change affects every later splash.
     */
    public static int splashDelay = 5000;
    public InterstitialAd googleInterstitialAd;
    /**
     * Cleared in onPause, for callbacks to check before acting while in the background.
     */
    public boolean isForeground = true;
    public TextView appNameTextView;

    public static void showInterstitial(SplashActivity splashActivity) {
        if (splashActivity.googleInterstitialAd != null &&
                splashActivity.googleInterstitialAd.isLoaded()) {
            splashActivity.googleInterstitialAd.show();
        }
    }

    public static void loadInterstitial(SplashActivity splashActivity) {
        InterstitialAd googleInterstitialAd = splashActivity.googleInterstitialAd;
        AdRequest fbBannerAd = new AdRequest.Builder().build();
        googleInterstitialAd.loadAd(fbBannerAd);
    }

    @Override
    public void onBackPressed() {
        // Back ends the process outright instead of only closing the activity.
        getOnBackPressedDispatcher().onBackPressed();
        finish();
        System.exit(0);
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_splashscreen);

        googleInterstitialAd = new InterstitialAd(this);
        googleInterstitialAd.setAdUnitId(getString(R.string.banner_home_footer));
        googleInterstitialAd.setAdListener(new SplashAdListener(this));
        AdRequest googleBannerAd = new AdRequest.Builder().build();
        googleInterstitialAd.loadAd(googleBannerAd);

        getWindow().setFlags(1024, 1024);
        appNameTextView = (TextView) findViewById(R.id.gameName);
        Typeface type = Typeface.createFromAsset(getAssets(), "splash_font.otf");
        appNameTextView.setTypeface(type);
        // SplashBackTask runs after splashDelay, 5000 ms by default.
        new Handler().postDelayed(new SplashBackTask(this), (long) splashDelay);
    }

    @Override
    public void onPause() {
        super.onPause();
        isForeground = false;
    }
}
