/*
 * Places a freshly loaded native ad into MainActivity. It hides the ad container and the
 * no-network layout, shows the more layout, and fills that layout with an ad_unified view
 * populated from the ad.
 */
package app.ui.listeners;

import android.view.View;

import com.google.android.gms.ads.formats.UnifiedNativeAdView;
import com.renvavex.videocall.renvavex.R;
import com.renvavex.videocall.renvavex.SplashExit.MainActivity;

import com.google.android.gms.ads.formats.UnifiedNativeAd;

public class MainNativeAdLoadedListener implements UnifiedNativeAd.OnUnifiedNativeAdLoadedListener {
    public final MainActivity activity;

    public MainNativeAdLoadedListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onUnifiedNativeAdLoaded(UnifiedNativeAd nativeAd) {
        // With no network, the loaded ad is dropped and the layouts keep their current visibility.
        if (activity.isNetworkAvailable()) {
            MainActivity.getAdContainer(activity).setVisibility(View.GONE);
            MainActivity.getNoNetLayout(activity).setVisibility(View.GONE);
            MainActivity.getMoreLayout(activity).setVisibility(View.VISIBLE);
            UnifiedNativeAdView unifiedNativeAdView = (UnifiedNativeAdView) activity.getLayoutInflater().inflate(R.layout.ad_unified, null);
            MainActivity.populateNativeAdFor(activity, nativeAd, unifiedNativeAdView);
            // Clearing first keeps only one ad view in the layout when ads load more than once.
            MainActivity.getMoreLayout(activity).removeAllViews();
            MainActivity.getMoreLayout(activity).addView(unifiedNativeAdView);
        }
    }
}
