// Stand-in for the Google Mobile Ads SDK (outside service, not rebuilt): a test ad unit answered offline.
package com.google.android.gms.ads;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.widget.FrameLayout;

/** A plain view; a loaded test banner is a solid strip as high as its ad size. */
public class AdView extends FrameLayout {
    private AdSize adSize;

    public AdView(Context context) {
        super(context);
    }

    /** Every ad unit id is answered as a test ad unit. */
    public void setAdUnitId(String adUnitId) {
    }

    public void setAdSize(AdSize adSize) {
        this.adSize = adSize;
    }

    /**
     * Paints a fixed strip; the SDK fetches a banner ad.
     */
    public void loadAd(AdRequest request) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                setBackgroundColor(Color.LTGRAY);
                setMinimumHeight(Math.round(adSize.heightDp * getResources().getDisplayMetrics().density));
            }
        });
    }
}
