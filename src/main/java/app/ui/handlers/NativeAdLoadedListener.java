package app.ui.handlers;

import android.view.View;

import com.google.android.gms.ads.formats.UnifiedNativeAdView;
import com.renvavex.videocall.renvavex.Activity.HDMXPlayerVideoList;

public class NativeAdLoadedListener implements Fb.j_2.a_2 {
    public final HDMXPlayerVideoList list;

    public NativeAdLoadedListener(HDMXPlayerVideoList list) {
        this.list = list;
    }

    @Override
    public void a(Fb.j_2 nativeAd) {
        // An inactive activity ignores the ad, so no views are touched after the screen has gone.
        if (list.isActive()) {
            HDMXPlayerVideoList.getAdContainer(list).setVisibility(View.VISIBLE);
            UnifiedNativeAdView unifiedNativeAdView = (UnifiedNativeAdView) list.getLayoutInflater().inflate(2131427365, null);
            HDMXPlayerVideoList.populateNativeAdView(list, nativeAd, unifiedNativeAdView);
            // Old children are removed first so only one ad view is ever shown.
            HDMXPlayerVideoList.getAdContainer(list).removeAllViews();
            HDMXPlayerVideoList.getAdContainer(list).addView(unifiedNativeAdView);
        }
    }
}
