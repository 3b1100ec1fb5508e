/*
 * Shows a thank-you screen whose go-back button closes the whole task, and loads one unified
 * native ad into it. onCreate builds an AdLoader with a ThankYouNativeAdLoadedListener, default
 * video options and a ThankYouAdListener, then starts the request; its results arrive through
 * those listeners. populateNativeAdView registers each asset view with the ad view, fills in the
 * text and images, hides optional assets that have no value, and binds the ad only at the end.
 * Static accessors let code that holds the activity reach the ad card, the ad layout and the
 * populate step.
 */
package com.renvavex.videocall.renvavex.SplashExit;

import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.VideoController;
import com.google.android.gms.ads.VideoOptions;
import com.google.android.gms.ads.formats.NativeAdOptions;
import com.google.android.gms.ads.formats.UnifiedNativeAd;

import app.ui.listeners.ThankYouNativeAdLoadedListener;
import app.ui.listeners.ThankYouAdListener;
import app.ui.listeners.ThankYouAdCloseListener;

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

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.formats.MediaView;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;

import com.renvavex.videocall.renvavex.R;

public class ThankYouActivity extends AppCompatActivity {

    // The native ad container this view is displayed in.
    public LinearLayout adLayout;
    /**
     * The card that holds the native ad.
     */
    public CardView adCard;


    /**
     * Populates a {@link UnifiedNativeAdView} object with data from a given
     * native ad.
     *
     * @param nativeAd the object containing the ad's assets
     * @param adView   the view to be populated
     */

    public final void populateNativeAdView(UnifiedNativeAd nativeAd, UnifiedNativeAdView adView) {
        // Set the media view. Media content will be automatically populated in the media view once
        // adView.setNativeAd() is called.
        VideoController videoController = nativeAd.getVideoController();

        // The video callbacks are attached before the view is bound, so they are in place when any
        // video plays.
        videoController.setVideoLifecycleCallbacks(new ThankYouAdCloseListener(ThankYouActivity.this));
        MediaView mediaView = adView.findViewById(R.id.ad_media);
        ImageView mainImageView = adView.findViewById(R.id.ad_image);
        // A video ad uses the media view and hides the still image. Otherwise, the image view
        // shows the ad's first image and the media view is hidden.
        if (videoController.hasVideoContent()) {
            adView.setMediaView(mediaView);
            mainImageView.setVisibility(View.GONE);

        } else {
            adView.setImageView(mainImageView);
            mediaView.setVisibility(View.GONE);
            mainImageView.setImageDrawable(nativeAd.getImages().get(0).getDrawable());
        }
        // Each asset view is registered with the ad view so the SDK can track clicks and
        // impressions on it, and so the getters below return these views.
        adView.setHeadlineView(adView.findViewById(R.id.ad_headline));
        adView.setBodyView(adView.findViewById(R.id.ad_body));
        adView.setCallToActionView(adView.findViewById(R.id.ad_call_to_action));
        adView.setIconView(adView.findViewById(R.id.ad_icon));
        adView.setPriceView(adView.findViewById(R.id.ad_price));
        adView.setStarRatingView(adView.findViewById(R.id.ad_stars));
        adView.setStoreView(adView.findViewById(R.id.ad_store));
        adView.setAdvertiserView(adView.findViewById(R.id.ad_advertiser));
        // The headline is guaranteed to be in every native ad.
        ((TextView) adView.getHeadlineView()).setText(nativeAd.getHeadline());

        ((TextView) adView.getBodyView()).setText(nativeAd.getBody());
        ((Button) adView.getCallToActionView()).setText(nativeAd.getCallToAction());
        // These assets aren't guaranteed to be in every native ad, so it's important to
        // check before trying to display them.
        // An optional asset with no value is hidden; the headline, body and call to action are set
        // without such a check.
        if (nativeAd.getIcon() == null) {
            adView.getIconView().setVisibility(View.GONE);
        } else {
            ((ImageView) adView.getIconView()).setImageDrawable(
                    nativeAd.getIcon().getDrawable());
            adView.getIconView().setVisibility(View.VISIBLE);
        }
        // A missing price or store uses GONE, which frees the view's space. A missing rating or
        // advertiser uses INVISIBLE, which keeps its place in the layout.
        if (nativeAd.getPrice() == null) {
            adView.getPriceView().setVisibility(View.GONE);
        } else {
            adView.getPriceView().setVisibility(View.VISIBLE);
            ((TextView) adView.getPriceView()).setText(nativeAd.getPrice());
        }
        if (nativeAd.getStore() == null) {
            adView.getStoreView().setVisibility(View.GONE);
        } else {
            adView.getStoreView().setVisibility(View.VISIBLE);
            ((TextView) adView.getStoreView()).setText(nativeAd.getStore());
        }
        if (nativeAd.getStarRating() == null) {
            adView.getStarRatingView().setVisibility(View.INVISIBLE);
        } else {
            ((RatingBar) adView.getStarRatingView())
                    .setRating(nativeAd.getStarRating().floatValue());
            adView.getStarRatingView().setVisibility(View.VISIBLE);
        }
        if (nativeAd.getAdvertiser() == null) {
            adView.getAdvertiserView().setVisibility(View.INVISIBLE);
        } else {
            ((TextView) adView.getAdvertiserView()).setText(nativeAd.getAdvertiser());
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

        // finishAffinity closes this activity and every activity below it in the same task.
        findViewById(R.id.button_goback).setOnClickListener(
                new FinishClickListener());

        adCard = findViewById(R.id.adCard);
        adLayout = findViewById(R.id.fl_adplaceholder);

        // The native ad unit ID comes from string resources.
        String adUnitId = getString(R.string.add_unit_id_native);
        AdLoader.Builder builder = new AdLoader.Builder(this, adUnitId);

        ThankYouNativeAdLoadedListener loadedListener = new ThankYouNativeAdLoadedListener(this);
        builder.forUnifiedNativeAd(loadedListener);

        // Default video options are attached to the native ad options and passed to the loader.
        VideoOptions videoOptions = new VideoOptions.Builder().build();
        NativeAdOptions.Builder optionsBuilder = new NativeAdOptions.Builder();
        optionsBuilder.setVideoOptions(videoOptions);
        NativeAdOptions nativeAdOptions = optionsBuilder.build();
        builder.withNativeAdOptions(nativeAdOptions);

        ThankYouAdListener adListener = new ThankYouAdListener(ThankYouActivity.this);
        builder.withAdListener(adListener);

        AdLoader adLoader = builder.build();
        // The call returns at once; the loaded ad or a failure arrives later through the listeners
        // registered above.
        adLoader.loadAd(new AdRequest.Builder().build());
    }

    /**
     * These static helpers expose the card, the layout and the populate step to any code that
     * holds the activity.
     */
    public static CardView getAdCard(ThankYouActivity activity) {
        return activity.adCard;
    }

    public static void bindNativeAd(ThankYouActivity activity, UnifiedNativeAd nativeAd, UnifiedNativeAdView adView) {
        activity.populateNativeAdView(nativeAd, adView);
    }

    public static LinearLayout getAdLayout(ThankYouActivity activity) {
        return activity.adLayout;
    }

    /**
     * An inner class, not a static one, so onClick can call finishAffinity on the enclosing
     * activity.
     */
    public class FinishClickListener implements View.OnClickListener {
        @Override
        public void onClick(View view) {
            finishAffinity();
        }
    }

    public boolean isNetworkConnected(){
        ConnectivityManager cm=(ConnectivityManager)getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
        // A connection that is still being set up counts as online.
        return activeNetwork != null && activeNetwork.isConnectedOrConnecting();
    }
}
