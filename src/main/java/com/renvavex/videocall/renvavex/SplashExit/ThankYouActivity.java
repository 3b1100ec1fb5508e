package com.renvavex.videocall.renvavex.SplashExit;

import Db.n_2;
import Db.o_2;

import Fb.c_2;
import Fb.j_2;

import app.ui.listeners.ThankYouNativeAdLoadedListener;
import app.ui.listeners.ThankYouAdListener;
import app.ui.listeners.ThankYouAdCloseListener;

import Xb.d_2;

import ac.Vea;
import ac.bfa;
import ac.fa_2;
import ac.mb_2;
import ac.oa_2;
import ac.se;
import ac.vb_2;
import ac.wea;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.RemoteException;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import c.D_2;
import c.m_2;

import com.google.android.gms.ads.formats.MediaView;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;

import com.renvavex.videocall.renvavex.R;

/**
 * Exit screen showing one native ad; its button closes every activity in the task.
 */
public class ThankYouActivity extends m_2 {

    // The native ad container this view is displayed in.
    public LinearLayout adLayout;
    public CardView adCard;


    /**
     * Populates a {@link UnifiedNativeAdView} object with data from a given
     * native ad.
     *
     * @param nativeAd the object containing the ad's assets
     * @param adView   the view to be populated
     */

    public final void populateNativeAdView(j_2 nativeAd, UnifiedNativeAdView adView) {
        // Set the media view. Media content will be automatically populated in the media view once
        // adView.setNativeAd() is called.
        n_2 vc = nativeAd.h();

        vc.a(new ThankYouAdCloseListener(ThankYouActivity.this));
        MediaView mediaView = adView.findViewById(R.id.ad_media);
        ImageView mainImageView = adView.findViewById(R.id.ad_image);
        if (vc.a()) {
            adView.setMediaView(mediaView);
            mainImageView.setVisibility(View.GONE);

        } else {
            adView.setImageView(mainImageView);
            mediaView.setVisibility(View.GONE);
            // Without video content the first image of the ad is shown; this assumes the ad has at
            // least one image.
            mainImageView.setImageDrawable(((oa_2) ((mb_2) nativeAd).b.get(0)).b);
        }
        adView.setHeadlineView(adView.findViewById(R.id.ad_headline));
        adView.setBodyView(adView.findViewById(R.id.ad_body));
        adView.setCallToActionView(adView.findViewById(R.id.ad_call_to_action));
        adView.setIconView(adView.findViewById(R.id.ad_icon));
        adView.setPriceView(adView.findViewById(R.id.ad_price));
        adView.setStarRatingView(adView.findViewById(R.id.ad_stars));
        adView.setStoreView(adView.findViewById(R.id.ad_store));
        adView.setAdvertiserView(adView.findViewById(R.id.ad_advertiser));
        // The headline is guaranteed to be in every native ad.
        ((TextView) adView.getHeadlineView()).setText(nativeAd.d());

        ((TextView) adView.getBodyView()).setText(nativeAd.b());
        ((Button) adView.getCallToActionView()).setText(nativeAd.c());
        // These assets aren't guaranteed to be in every native ad, so it's important to
        // check before trying to display them.
        mb_2 adImpl = (mb_2) nativeAd;
        // An optional asset with no value is hidden; the headline, body and call to action are set
        // without such a check.
        if (adImpl.c == null) {
            adView.getIconView().setVisibility(View.GONE);
        } else {
            ((ImageView) adView.getIconView()).setImageDrawable(
                    adImpl.c.b);
            adView.getIconView().setVisibility(View.VISIBLE);
        }
        if (nativeAd.e() == null) {
            adView.getPriceView().setVisibility(View.GONE);
        } else {
            adView.getPriceView().setVisibility(View.VISIBLE);
            ((TextView) adView.getPriceView()).setText(nativeAd.e());
        }
        if (nativeAd.g() == null) {
            adView.getStoreView().setVisibility(View.GONE);
        } else {
            adView.getStoreView().setVisibility(View.VISIBLE);
            ((TextView) adView.getStoreView()).setText(nativeAd.g());
        }
        if (nativeAd.f() == null) {
            // Rating and advertiser use INVISIBLE rather than GONE, so their space in the layout
            // is kept.
            adView.getStarRatingView().setVisibility(View.INVISIBLE);
        } else {
            ((RatingBar) adView.getStarRatingView())
                    .setRating(nativeAd.f().floatValue());
            adView.getStarRatingView().setVisibility(View.VISIBLE);
        }
        if (nativeAd.a() == null) {
            adView.getAdvertiserView().setVisibility(View.INVISIBLE);
        } else {
            ((TextView) adView.getAdvertiserView()).setText(nativeAd.a());
            adView.getAdvertiserView().setVisibility(View.VISIBLE);
        }
        // Assign native ad object to the native view.
        adView.setNativeAd(nativeAd);
    }

    /**
     * Creates request for the ad and starts the request.
     */

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_thank_you);
        // set Fullscreen
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        findViewById(R.id.button_goback).setOnClickListener(
                new FinishClickListener());

        adCard = (CardView) findViewById(R.id.adCard);
        adLayout = (LinearLayout) findViewById(R.id.fl_adplaceholder);

        String adUnitId = getString(R.string.add_unit_id_native);
        // Checks that the context is not null before the loader builder is made.
        D_2.b(this, "context cannot be null");
        bfa builder = Vea.a.c.a(this, adUnitId, new se());

        ThankYouNativeAdLoadedListener loadedListener = new ThankYouNativeAdLoadedListener(this);
        try {
            // A RemoteException on each builder step is logged and skipped, so the loader is still
            // built with the steps that worked.
            builder.a(new vb_2(loadedListener));
        } catch (RemoteException e) {
            d_2.d("Failed to add google native ad listener", e);
        }

        o_2 videoOptions = new o_2.a_2().a();
        c_2.a_2 optionsBuilder = new c_2.a_2();
        optionsBuilder.e = videoOptions;
        c_2 nativeAdOptions = optionsBuilder.a();
        try {
            builder.a(new fa_2(nativeAdOptions));
        } catch (RemoteException e) {
            d_2.d("Failed to specify native ad options", e);
        }

        ThankYouAdListener adListener = new ThankYouAdListener(ThankYouActivity.this);
        try {
            builder.b(new wea(adListener));
        } catch (RemoteException e) {
            d_2.d("Failed to set AdListener.", e);
        }

        Db.c_2 adLoader;
        try {
            // If building fails, adLoader is null and the load call below throws.
            adLoader = new Db.c_2(this, builder.ta());
        } catch (RemoteException e) {
            d_2.c("Failed to build AdLoader.", e);
            adLoader = null;
        }
        adLoader.a(new Db.d_2.a_2().a());
    }

    public static CardView getAdCard(ThankYouActivity activity) {
        return activity.adCard;
    }

    public static void showNativeAd(ThankYouActivity activity, j_2 nativeAd, UnifiedNativeAdView adView) {
        activity.populateNativeAdView(nativeAd, adView);
    }

    public static LinearLayout getAdLayout(ThankYouActivity activity) {
        return activity.adLayout;
    }

    public class FinishClickListener implements View.OnClickListener {
        @Override
        public void onClick(View view) {
            // finishAffinity closes this activity and all below it in the task, leaving the app.
            finishAffinity();
        }
    }

    public boolean isNetworkConnected(){
        ConnectivityManager cm=(ConnectivityManager)getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
        return activeNetwork != null && activeNetwork.isConnectedOrConnecting();
    }
}
