package com.renvavex.videocall.renvavex.SplashExit;

import Db.d_2;
import Db.i_2;

import app.ui.listeners.SplashAdListener;
import app.ui.listeners.SplashBackTask;

import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.widget.TextView;

import c.m_2;

import com.renvavex.videocall.renvavex.R;

/**
 * Splash screen: shows the app name, loads an interstitial, and hands off after splashDelay ms.
 */
public class SplashActivity extends m_2 {

    /**
     * Static and mutable, so a change affects every later splash.
     */
    public static int splashDelay = 5000;
    public i_2 googleInterstitialAd;
    /**
     * Cleared in onPause, for callbacks to check before acting while in the background.
     */
    public boolean isForeground = true;
    public TextView appNameTextView;

    public static void showInterstitial(SplashActivity splashActivity) {
        if (splashActivity.googleInterstitialAd != null &&
                splashActivity.googleInterstitialAd.a()) {
            splashActivity.googleInterstitialAd.a.c();
        }
    }

    public static void loadInterstitial(SplashActivity splashActivity) {
        i_2 googleInterstitialAd = splashActivity.googleInterstitialAd;
        d_2 fbBannerAd = new d_2.a_2().a();
        googleInterstitialAd.a.a(fbBannerAd.a);
    }

    @Override
    public void onBackPressed() {
        // Back ends the process outright instead of only closing the activity.
        e.a();
        finish();
        System.exit(0);
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_splashscreen);

        googleInterstitialAd = new i_2(this);
        googleInterstitialAd.a(getString(R.string.banner_home_footer));
        googleInterstitialAd.a(new SplashAdListener(this));
        d_2 googleBannerAd = new d_2.a_2().a();
        googleInterstitialAd.a.a(googleBannerAd.a);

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
