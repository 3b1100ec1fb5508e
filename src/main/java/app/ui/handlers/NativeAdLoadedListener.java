/*
 * Puts a newly loaded native ad into the video list's ad container. When the network is available,
 * it shows the container and inflates the ad layout. It then fills that layout with the ad through
 * populateNativeAdStatic and swaps it in as the container's only child.
 */
package app.ui.handlers;

import android.view.View;

import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;
import com.renvavex.videocall.renvavex.Activity.HDMXPlayerVideoList;
import com.renvavex.videocall.renvavex.R;

public class NativeAdLoadedListener implements UnifiedNativeAd.OnUnifiedNativeAdLoadedListener {
    public final HDMXPlayerVideoList activity;

    public NativeAdLoadedListener(HDMXPlayerVideoList activity) {
        this.activity = activity;
    }

    @Override
    public void onUnifiedNativeAdLoaded(UnifiedNativeAd nativeAd) {
        // Without a network the ad is ignored and the container is left untouched.
        if (activity.isNetworkAvailable()) {
            HDMXPlayerVideoList.getAdContainer(activity).setVisibility(View.VISIBLE);
            // The layout is inflated with no parent, and the view is attached only after it has
            // been filled with the ad.
            UnifiedNativeAdView adView = (UnifiedNativeAdView) activity.getLayoutInflater().inflate(R.layout.layout_ad, null);
            HDMXPlayerVideoList.populateNativeAdStatic(activity, nativeAd, adView);
            // Clearing the container before adding keeps a single ad view when this listener fires
            // again for a later ad.
            HDMXPlayerVideoList.getAdContainer(activity).removeAllViews();
            HDMXPlayerVideoList.getAdContainer(activity).addView(adView);
        }
    }
}
