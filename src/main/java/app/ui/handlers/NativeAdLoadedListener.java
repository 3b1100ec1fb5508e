package app.ui.handlers;

import android.view.View;

import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;
import com.renvavex.videocall.renvavex.Activity.HDMXPlayerVideoList;

public class NativeAdLoadedListener implements UnifiedNativeAd.OnUnifiedNativeAdLoadedListener {
    public final HDMXPlayerVideoList list;

    public NativeAdLoadedListener(HDMXPlayerVideoList list) {
        this.list = list;
    }

    @Override
    public void onUnifiedNativeAdLoaded(UnifiedNativeAd nativeAd) {
        // Without a network the ad is ignored and the container is left untouched.
        if (list.isNetworkAvailable()) {
            HDMXPlayerVideoList.getAdContainer(list).setVisibility(View.VISIBLE);
            UnifiedNativeAdView unifiedNativeAdView = (UnifiedNativeAdView) list.getLayoutInflater().inflate(2131427365, null);
            HDMXPlayerVideoList.populateNativeAdStatic(list, nativeAd, unifiedNativeAdView);
            // Old children are removed first so only one ad view is ever shown.
            HDMXPlayerVideoList.getAdContainer(list).removeAllViews();
            HDMXPlayerVideoList.getAdContainer(list).addView(unifiedNativeAdView);
        }
    }
}
