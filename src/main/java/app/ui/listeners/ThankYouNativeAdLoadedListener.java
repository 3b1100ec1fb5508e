/*
 * Places a freshly loaded native ad into ThankYouActivity. It shows the ad card and ad layout, and
 * fills the layout with an ad_unified view bound from the ad.
 */
package app.ui.listeners;

import android.view.View;

import com.google.android.gms.ads.formats.UnifiedNativeAdView;
import com.renvavex.videocall.renvavex.R;
import com.renvavex.videocall.renvavex.SplashExit.ThankYouActivity;

import com.google.android.gms.ads.formats.UnifiedNativeAd;

public class ThankYouNativeAdLoadedListener implements UnifiedNativeAd.OnUnifiedNativeAdLoadedListener {
    public final ThankYouActivity activity;

    public ThankYouNativeAdLoadedListener(ThankYouActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onUnifiedNativeAdLoaded(UnifiedNativeAd nativeAd) {
        // With no connection, the loaded ad is dropped and the card keeps its current visibility.
        if (activity.isNetworkConnected()) {
            ThankYouActivity.getAdCard(activity).setVisibility(View.VISIBLE);
            ThankYouActivity.getAdLayout(activity).setVisibility(View.VISIBLE);
            UnifiedNativeAdView unifiedNativeAdView = (UnifiedNativeAdView) activity.getLayoutInflater().inflate(R.layout.ad_unified, null);
            ThankYouActivity.bindNativeAd(activity, nativeAd, unifiedNativeAdView);
            // Clearing first keeps only one ad view in the layout when ads load more than once.
            ThankYouActivity.getAdLayout(activity).removeAllViews();
            ThankYouActivity.getAdLayout(activity).addView(unifiedNativeAdView);
        }
    }
}
