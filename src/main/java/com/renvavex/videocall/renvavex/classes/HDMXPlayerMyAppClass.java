/*
 * At app start, initializes the Mobile Ads SDK with an AppInitializer as its completion listener,
 * then sets a StrictMode VM policy.
 */
package com.renvavex.videocall.renvavex.classes;

import helper.AppInitializer;

import com.google.android.gms.ads.MobileAds;

import android.app.Application;
import android.os.StrictMode;

public class HDMXPlayerMyAppClass extends Application {
    @Override
    public void onCreate() {
        super.onCreate();

        AppInitializer appInitializer = new AppInitializer(this);
        MobileAds.initialize(this, appInitializer);

        // An unconfigured builder enables no VM checks and no penalties.
        StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
        StrictMode.setVmPolicy(builder.build());
    }
}
