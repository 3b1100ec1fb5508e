/*
 * A native ad is placed only while the activity reports the network available. Otherwise the
 * loaded ad is dropped and the container is left as it was. The container is looked up through a
 * static accessor on each use.
 */
package app.ui.handlers;

import android.view.View;

import com.google.android.gms.ads.formats.UnifiedNativeAdView;
import com.renvavex.videocall.renvavex.Activity.HDMXPlayerMainActivity;
import com.renvavex.videocall.renvavex.R;

import com.google.android.gms.ads.formats.UnifiedNativeAd;

/** Native ad loaded — inflates the ad view and shows it in the activity's ad container. */
public class MainNativeAdListener implements UnifiedNativeAd.OnUnifiedNativeAdLoadedListener {

    public final HDMXPlayerMainActivity activity;

    public MainNativeAdListener(HDMXPlayerMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onUnifiedNativeAdLoaded(UnifiedNativeAd nativeAd) {
        if (activity.isNetworkAvailable()) {
            HDMXPlayerMainActivity.getAdContainer(activity).setVisibility(View.VISIBLE);
            // The view is inflated with a null parent, so it is attached only by the later
            // addView. The layout's root must be a UnifiedNativeAdView, or the cast throws.
            UnifiedNativeAdView adView = (UnifiedNativeAdView) activity.getLayoutInflater().inflate(R.layout.layout_ad, null);
            HDMXPlayerMainActivity.populateNativeAdView(activity, nativeAd, adView);
            // Clearing the container first leaves only the new ad in it when several ads load in
            // turn.
            HDMXPlayerMainActivity.getAdContainer(activity).removeAllViews();
            HDMXPlayerMainActivity.getAdContainer(activity).addView(adView);
        }
    }
}
