/*
 * Home screen: five image buttons route to onClick, an interstitial and a native ad start loading
 * in onCreate, and a promo card is filled from StartActivity's static lists at a random index.
 * When there is no network, or all four of those lists are empty, noNetLayout is shown in place of
 * adContainer. The static accessors give the listener classes in app.ui.listeners access to fields
 * and to populateNativeAd. Back leads to BackActivity when cached exit data or a network is
 * available; otherwise it uses a press-twice-to-exit flow driven by backPressedOnce.
 */
package com.renvavex.videocall.renvavex.SplashExit;

import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.VideoController;
import com.google.android.gms.ads.VideoOptions;
import com.google.android.gms.ads.formats.NativeAdOptions;
import com.google.android.gms.ads.formats.UnifiedNativeAd;

import app.ui.listeners.MainActivityFlagReset;
import app.ui.listeners.MainAdFailedListener;
import app.ui.listeners.MainAdListener;
import app.ui.listeners.MainAdCloseListener;
import app.ui.listeners.MainNativeAdLoadedListener;
import app.ui.listeners.MainRateClickListener;

import api.ApiConfig;

import androidx.appcompat.app.AppCompatActivity;

import com.bumptech.glide.Glide;

import config.AppConfig;

import android.Manifest;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.BitmapFactory;
import android.graphics.Typeface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.RemoteException;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.formats.MediaView;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;
import com.renvavex.videocall.renvavex.Activity.HDMXPlayerMainActivity;
import com.renvavex.videocall.renvavex.R;

import java.util.Random;

public class MainActivity extends AppCompatActivity implements View.OnClickListener {
    public ImageView rateButton;
    public ImageView webButton;
    public ImageView playButton;
    public ImageView moreAppsButton;
    public ImageView shareButton;
    public LinearLayout moreLayout;
    public LinearLayout adContainer;
    public ImageView iconImage;
    public ImageView coverImage;
    public TextView titleText;
    public TextView headerText;
    public RatingBar ratingBar;
    public TextView actionText;
    public LinearLayout noNetLayout;
    /**
     * Set by the first back press when BackActivity is not opened; a second press while it is
     * still true exits.
     */
    public boolean backPressedOnce = false;
    public AppConfig store;
    public InterstitialAd interstitialAd;
    /**
     * Index from 0 to 9 into StartActivity's lists, chosen in onCreate; getRandomIndex lets a
     * listener read the same entry that the card shows.
     */
    public int randomIndex;

    /**
     * Needs interstitialAd to be set already, which onCreate does.
     */
    public static void loadInterstitial(MainActivity mainActivity) {
        InterstitialAd interstitial = mainActivity.interstitialAd;
        AdRequest.Builder builder = new AdRequest.Builder();
        interstitial.loadAd(builder.build());
    }

    public static int getRandomIndex(MainActivity mainActivity) {
        return mainActivity.randomIndex;
    }

    /**
     * Static bridge, like the accessors below, so code holding only the activity can fill a native
     * ad view.
     */
    public static void populateNativeAdFor(MainActivity mainActivity, UnifiedNativeAd nativeAd, UnifiedNativeAdView unifiedNativeAdView) {
        mainActivity.populateNativeAd(nativeAd, unifiedNativeAdView);
    }

    public static LinearLayout getAdContainer(MainActivity mainActivity) {
        return mainActivity.adContainer;
    }

    public static LinearLayout getNoNetLayout(MainActivity mainActivity) {
        return mainActivity.noNetLayout;
    }

    public static LinearLayout getMoreLayout(MainActivity mainActivity) {
        return mainActivity.moreLayout;
    }

    public final void populateNativeAd(UnifiedNativeAd nativeAd, UnifiedNativeAdView unifiedNativeAdView) {
        VideoController videoController = nativeAd.getVideoController();
        MainAdCloseListener videoCallbacks = new MainAdCloseListener(this);
        // The video callbacks are registered before any views are bound.
        videoController.setVideoLifecycleCallbacks(videoCallbacks);
        MediaView mediaView = unifiedNativeAdView.findViewById(R.id.ad_media);
        ImageView imageView = unifiedNativeAdView.findViewById(R.id.ad_image);
        // Video ads use the MediaView and hide the image. Otherwise the image view is used and the
        // MediaView hidden; that branch reads the first image, so the ad must carry at least one.
        if (videoController.hasVideoContent()) {
            unifiedNativeAdView.setMediaView(mediaView);
            imageView.setVisibility(View.GONE);
        } else {
            unifiedNativeAdView.setImageView(imageView);
            mediaView.setVisibility(View.GONE);
            imageView.setImageDrawable(nativeAd.getImages().get(0).getDrawable());
        }
        // Each asset view is registered with the ad view so the SDK knows which view shows which
        // asset; the layout must contain every one of these ids.
        unifiedNativeAdView.setHeadlineView(unifiedNativeAdView.findViewById(R.id.ad_headline));
        unifiedNativeAdView.setBodyView(unifiedNativeAdView.findViewById(R.id.ad_body));
        unifiedNativeAdView.setCallToActionView(unifiedNativeAdView.findViewById(R.id.ad_call_to_action));
        unifiedNativeAdView.setIconView(unifiedNativeAdView.findViewById(R.id.ad_icon));
        unifiedNativeAdView.setPriceView(unifiedNativeAdView.findViewById(R.id.ad_price));
        unifiedNativeAdView.setStarRatingView(unifiedNativeAdView.findViewById(R.id.ad_stars));
        unifiedNativeAdView.setStoreView(unifiedNativeAdView.findViewById(R.id.ad_store));
        unifiedNativeAdView.setAdvertiserView(unifiedNativeAdView.findViewById(R.id.ad_advertiser));
        ((TextView) unifiedNativeAdView.getHeadlineView()).setText(nativeAd.getHeadline());
        ((TextView) unifiedNativeAdView.getBodyView()).setText(nativeAd.getBody());
        ((Button) unifiedNativeAdView.getCallToActionView()).setText(nativeAd.getCallToAction());
        // With no icon the view is hidden.
        if (nativeAd.getIcon() == null) {
            unifiedNativeAdView.getIconView().setVisibility(View.GONE);
        } else {
            ((ImageView) unifiedNativeAdView.getIconView()).setImageDrawable(nativeAd.getIcon().getDrawable());
            unifiedNativeAdView.getIconView().setVisibility(View.VISIBLE);
        }
        // When an optional asset is missing, price and store use GONE, which frees their space,
        // while star rating and advertiser use INVISIBLE, which keeps it.
        if (nativeAd.getPrice() == null) {
            unifiedNativeAdView.getPriceView().setVisibility(View.GONE);
        } else {
            unifiedNativeAdView.getPriceView().setVisibility(View.VISIBLE);
            ((TextView) unifiedNativeAdView.getPriceView()).setText(nativeAd.getPrice());
        }
        if (nativeAd.getStore() == null) {
            unifiedNativeAdView.getStoreView().setVisibility(View.GONE);
        } else {
            unifiedNativeAdView.getStoreView().setVisibility(View.VISIBLE);
            ((TextView) unifiedNativeAdView.getStoreView()).setText(nativeAd.getStore());
        }
        if (nativeAd.getStarRating() == null) {
            unifiedNativeAdView.getStarRatingView().setVisibility(View.INVISIBLE);
        } else {
            ((RatingBar) unifiedNativeAdView.getStarRatingView()).setRating(nativeAd.getStarRating().floatValue());
            unifiedNativeAdView.getStarRatingView().setVisibility(View.VISIBLE);
        }
        if (nativeAd.getAdvertiser() == null) {
            unifiedNativeAdView.getAdvertiserView().setVisibility(View.INVISIBLE);
        } else {
            ((TextView) unifiedNativeAdView.getAdvertiserView()).setText(nativeAd.getAdvertiser());
            unifiedNativeAdView.getAdvertiserView().setVisibility(View.VISIBLE);
        }
        // Attached last, after every asset view is registered and filled.
        unifiedNativeAdView.setNativeAd(nativeAd);
    }

    @Override
    public void onBackPressed() {
        // BackActivity is opened whenever exit JSON is cached or a network is available, since
        // either lets it show something. finish removes this screen from the back stack.
        if ((!TextUtils.isEmpty(this.store.getString("exit_json"))) || isNetworkAvailable()) {
            startActivity(new Intent(MainActivity.this, BackActivity.class));
            finish();
        } else if (this.backPressedOnce) {
            // Second press while the flag is still set: the dispatcher carries out the normal back
            // action.
            getOnBackPressedDispatcher().onBackPressed();
        } else {
            this.backPressedOnce = true;
            Toast.makeText(this, "Please click BACK again to exit", Toast.LENGTH_SHORT).show();
            // A MainActivityFlagReset task is posted to run 2000 ms later.
            new Handler().postDelayed(new MainActivityFlagReset(this), 2000);
        }
    }

    @Override
    public void onClick(View v) {
        // Dispatches on the clicked view's id; every handled case returns on its own.
        switch (v.getId()) {
            case R.id.main_web:
                startActivity(new Intent(getApplicationContext(), WebActivity.class));
                return;

            case R.id.main_rate:
                // The rating page is opened only with a network; otherwise a toast is shown.
                if (isNetworkAvailable()) {
                    openPlayStorePage();
                    return;
                }
                Toast.makeText(this, "Chek Your Internet Connection", Toast.LENGTH_SHORT).show();
                return;

            case R.id.main_share:
                Intent shareIntent = new Intent(Intent.ACTION_SEND);
                shareIntent.setType("image/*");
                shareIntent.putExtra(Intent.EXTRA_TEXT, ApiConfig.shareText);
                // insertImage writes the app logo into the device's image store on every share
                // tap, and the returned URI string is attached as the stream next to the share
                // text.
                shareIntent.putExtra(Intent.EXTRA_STREAM,
                        Uri.parse(MediaStore.Images.Media.insertImage(
                                getContentResolver(),
                                BitmapFactory.decodeResource(getResources(), R.drawable.app_logo),
                                null,
                                null
                        ))
                );
                startActivity(Intent.createChooser(shareIntent, "Share Image using"));
                return;

            case R.id.main_playlistss:
                // From Android M on, the storage permission is requested at runtime with request
                // code 3; the tap that asks only requests it and returns without opening the
                // player.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M
                        && checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                    if (checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                        requestPermissions(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, 3);
                    }
                    return;
                }
                openHdmxPlayer();
                return;
            case R.id.more_apps:
                try {
                    // Opens ApiConfig.acLink; if no activity can handle the intent, a toast is
                    // shown.
                    startActivity(new Intent(Intent.ACTION_VIEW,
                            Uri.parse(ApiConfig.acLink)));
                    return;
                } catch (ActivityNotFoundException e) {
                    Toast.makeText(this, "You don't have Google Play installed", Toast.LENGTH_LONG).show();
                    return;
                }

            default:
        }
    }

    public void openHdmxPlayer() {
        startActivity(new Intent(getApplicationContext(), HDMXPlayerMainActivity.class));
        // The player is started first; the interstitial is then shown only if it has already
        // loaded, so an unloaded ad never delays the player.
        if (interstitialAd != null && interstitialAd.isLoaded()) {
            interstitialAd.show();
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_main_search);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId(getString(R.string.banner_home_footer));
        interstitialAd.setAdListener(new MainAdFailedListener(this));
        interstitialAd.loadAd(new AdRequest.Builder().build());

        // store is read by onBackPressed to check for cached exit JSON.
        store = AppConfig.getInstance(this);

        adContainer = findViewById(R.id.adContainer);
        // The same view is kept as the field and as the local linearLayout that is used below.
        LinearLayout linearLayout = findViewById(R.id.noNetLayout);
        noNetLayout = linearLayout;
        moreLayout = findViewById(R.id.moreLayout);

        String adUnitId = getString(R.string.admob_native);

        // Native ad request: MainNativeAdLoadedListener receives the loaded ad, and MainAdListener
        // receives the loader's ad events.
        AdLoader.Builder builder = new AdLoader.Builder(this, adUnitId);
        MainNativeAdLoadedListener loadedListener = new MainNativeAdLoadedListener(this);
        builder.forUnifiedNativeAd(loadedListener);

        VideoOptions videoOptions = new VideoOptions.Builder().build();
        NativeAdOptions.Builder optionsBuilder = new NativeAdOptions.Builder();
        optionsBuilder.setVideoOptions(videoOptions);
        NativeAdOptions nativeAdOptions = optionsBuilder.build();
        builder.withNativeAdOptions(nativeAdOptions);

        MainAdListener adListener = new MainAdListener(this);
        builder.withAdListener(adListener);

        AdLoader adLoader = builder.build();
        adLoader.loadAd(new AdRequest.Builder().build());

        rateButton = findViewById(R.id.main_rate);
        headerText = findViewById(R.id.gameHead);
        webButton = findViewById(R.id.main_web);
        playButton = findViewById(R.id.main_playlistss);
        moreAppsButton = findViewById(R.id.more_apps);
        shareButton = findViewById(R.id.main_share);
        // createFromAsset throws if the font asset is missing.
        Typeface typeface = Typeface.createFromAsset(getAssets(), "splash_font.otf");
        headerText.setTypeface(typeface);
        rateButton.setOnClickListener(this);
        webButton.setOnClickListener(this);
        playButton.setOnClickListener(this);
        moreAppsButton.setOnClickListener(this);
        shareButton.setOnClickListener(this);
        if (isNetworkAvailable()) {
            linearLayout.setVisibility(View.GONE);
            adContainer.setVisibility(View.VISIBLE);
            iconImage = findViewById(R.id.ad_icon);
            ratingBar = findViewById(R.id.ad_rating);
            coverImage = findViewById(R.id.ad_image1);
            actionText = findViewById(R.id.ad_install);
            titleText = findViewById(R.id.ad_app_name);
            // Each draw keeps the remainder after dividing by 10, a value from 0 to 9: for
            // example, 12347 gives 7. Only the fourth draw is left in randomIndex.
            int nextInt = new Random().nextInt(100000) % 10;
            randomIndex = nextInt;
            int nextInt2 = new Random().nextInt(100000) % 10;
            randomIndex = nextInt2;
            int nextInt3 = new Random().nextInt(100000) % 10;
            randomIndex = nextInt3;
            int nextInt4 = new Random().nextInt(100000) % 10;
            randomIndex = nextInt4;
            // The card is hidden only when all four lists are empty. Otherwise icon, banner and
            // name are all read at randomIndex, so each list needs more than randomIndex entries.
            if (StartActivity.bannerUrls.isEmpty()
                    && StartActivity.appLinks.isEmpty()
                    && StartActivity.iconUrls.isEmpty()
                    && StartActivity.appNames.isEmpty()) {
                adContainer.setVisibility(View.GONE);
                linearLayout.setVisibility(View.VISIBLE);
            } else {
                Glide.with(this)
                        .load(StartActivity.iconUrls.get(randomIndex))
                        .into(iconImage);
                Glide.with(this)
                        .load(StartActivity.bannerUrls.get(randomIndex))
                        .into(coverImage);
                titleText.setText(StartActivity.appNames.get(randomIndex));
                // The rating shown is a fixed 4.0, not read from the data.
                ratingBar.setRating(4.0f);
                actionText.setOnClickListener(new MainRateClickListener(this));
            }
        } else {
            linearLayout.setVisibility(View.VISIBLE);
            adContainer.setVisibility(View.GONE);
        }
    }

    public void openPlayStorePage() {
        Uri uri = Uri.parse(new StringBuilder("market://details?id=").append(getPackageName()).toString());
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        try {
            startActivity(intent);
        } catch (ActivityNotFoundException e) {
            // The literal 1 is the value of Toast.LENGTH_LONG.
            Toast.makeText(this, "You don't have Google Play installed", 1).show();
        }
    }

    public boolean isNetworkAvailable() {
        NetworkInfo activeNetworkInfo = ((ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE))
                .getActiveNetworkInfo();
        return activeNetworkInfo != null && activeNetworkInfo.isConnectedOrConnecting();
    }
}
