/*
 * Shows a start screen with a grid of promoted apps, a start button that opens MainActivity and an
 * anchored adaptive banner ad. onCreate asks for storage permissions, sends a one-time request on
 * the first launch that has a network connection, then calls checkTimeAndLoad. checkTimeAndLoad
 * either starts StartRequestTask on a new thread or parses the splash JSON cached in AppConfig.
 * The parsed entries fill four static parallel lists, and a ThumbnailAdapter built from them is
 * set on the grid on the UI thread. The back button needs a double press when offline with no exit
 * data, and otherwise opens BackActivity.
 */
package com.renvavex.videocall.renvavex.SplashExit;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import app.ui.listeners.SetStartAdapterTask;
import app.ui.listeners.StartFlagReset;
import app.ui.listeners.StartItemClickListener;
import app.ui.listeners.StartRequestTask;

import api.ApiConfig;

import config.AppConfig;
import config.AsyncRequestTask;

import app.thumbnail.ThumbnailAdapter;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Typeface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.renvavex.videocall.renvavex.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class StartActivity extends AppCompatActivity implements View.OnClickListener {

    public GridView gridView;

    /**
     * These lists run in parallel: index i in each one belongs to the same app entry. They are
     * static, so they outlive this activity, and parseSplashJson clears and refills all four
     * together.
     */
    public static  ArrayList<String> iconUrls = new ArrayList<>();
    public static  ArrayList<String> appNames = new ArrayList<>();
    public static  ArrayList<String> appLinks = new ArrayList<>();
    public static  ArrayList<String> bannerUrls = new ArrayList<>();

    /**
     * Both fields are static and are reassigned on each onCreate; prefsEditor is set only when the
     * one-time request is sent.
     */
    public static SharedPreferences prefs;
    public static SharedPreferences.Editor prefsEditor;
    /**
     * Holds "" when the preference was never written, "0" when the one-time request is still due,
     * and "1" once it has been started.
     */
    public String gmFlag;
    public int mStackLevel = 0;
    public ImageView startButton;
    public TextView title;

    /**
     * Holds the last elapsed time computed by checkTimeAndLoad, in milliseconds and in whole hours
     * truncated toward zero.
     */
    public long difference = 0L;
    public int hours = 0;

    public AdView adView;
    public FrameLayout frameLayout;

    public AppConfig appConfig;
    public Uri uri;
    /**
     * Read in parseSplashJson: while it is false, an empty data array starts a new fetch. It
     * starts false.
     */
    public boolean  fetched = false;
    /**
     * Set on the first offline back press; a StartFlagReset is posted to run 2000 ms later.
     */
    public boolean backPressedOnce = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_start);
        // set Fullscreen
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        // Runtime permission requests exist only from API 23; on older versions the permissions
        // are granted at install.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            List<String> permissionLabels = new ArrayList<String>();
            List<String> permissionsToRequest = new ArrayList<String>();

            // checkPermission adds every ungranted permission to permissionsToRequest; the label lists are filled
            // only when no rationale is due, and are not used afterwards.
            if (!checkPermission(permissionsToRequest, Manifest.permission.READ_EXTERNAL_STORAGE)) {
                permissionLabels.add("Read Storage");
            }

            if (!checkPermission(permissionsToRequest, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                permissionLabels.add("Write Storage");
            }

            if (permissionsToRequest.size() > 0) {

                // 124 is the request code that identifies this request in any result callback.
                StartActivity.this.requestPermissions(permissionsToRequest.toArray(new String[permissionsToRequest.size()]), 124);
            }
        }

        prefs = getSharedPreferences(getPackageName(), MODE_PRIVATE);
        gmFlag = prefs.getString("gm", "");

        if (mStackLevel == 0) {

            // On first launch the empty default becomes "0". commit() writes it synchronously, and
            // the value is then read back, so gmFlag is "0" for the check below.
            if (gmFlag.equals("")) {
                SharedPreferences.Editor editor = prefs.edit();
                editor.putString("gm", "0");
                editor.commit();
                gmFlag = prefs.getString("gm", "");
            }
        }

        if (isNetworkConnected()) {
            try {

                // Runs only when the device is online and the flag is "0", after which the flag
                // becomes "1". If the first launch is offline, the flag stays "0" and the request
                // is tried on a later launch. If execute throws, the exception is swallowed and
                // the flag is not changed.
                if (gmFlag.equals("0")) {
                    new AsyncRequestTask(getApplicationContext()).execute(getString(R.string.more_app_url));
                    prefsEditor = prefs.edit();
                    prefsEditor.putString("gm", "1");
                    prefsEditor.commit();
                }
            } catch (Exception e) {
            }
        }

        // Must be assigned before checkTimeAndLoad is called below, because that method and
        // parseSplashJson both read appConfig.
        appConfig = AppConfig.getInstance(StartActivity.this);


        gridView = findViewById(R.id.gridView);

        title = findViewById(R.id.title);
        Typeface typeface = Typeface.createFromAsset(getAssets(), "splash_font.otf");
        title.setTypeface(typeface);
        startButton = findViewById(R.id.imageView_start);
        startButton.setOnClickListener(StartActivity.this);

        // Must run after gridView is found, because parseSplashJson sets the grid's item click
        // listener.
        checkTimeAndLoad();

        frameLayout = findViewById(R.id.flAdplaceholder);

        // advertise function start
        adView = new AdView(this);
        adView.setAdUnitId(getString(R.string.banner_home_footer));

        // Add the AdView to the Ad FrameLayout
        frameLayout.addView(adView);

        AdRequest.Builder builder = new AdRequest.Builder();
        // The listed device receives test ads; all other devices receive live ads.
        builder.addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB");
        AdRequest request = builder.build();

        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float density = outMetrics.density;

        float adWidthPixels = outMetrics.widthPixels;

        // The adaptive banner takes its width in dp, computed as pixels divided by density. For
        // example, 1080 px at density 2.625 gives 411.43, which is truncated to 411.
        int adWidth = (int) (adWidthPixels / density);
        AdSize adSize = AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
        adView.setAdSize(adSize);
        adView.loadAd(request);

        // advertise function end


    }

    /**
     * These static helpers let code that holds an activity reference read appConfig or run the
     * load check again.
     */
    public static AppConfig getConfig(StartActivity activity) {
        return activity.appConfig;
    }

    public static void reloadSplash(StartActivity activity) {
        activity.checkTimeAndLoad();
    }

    @Override
    public void onBackPressed() {

        // The double-press path applies only when no exit JSON is cached and the device is
        // offline. In every other case, each back press opens BackActivity.
        if (TextUtils.isEmpty(appConfig.getString("exit_json")) && !isNetworkConnected()) {
            if (backPressedOnce) {
                getOnBackPressedDispatcher().onBackPressed();
                return;
            }
            backPressedOnce = true;

            Toast toast = Toast.makeText(StartActivity.this, "Please click BACK again to exit", Toast.LENGTH_SHORT);
            toast.show();

            // new Handler() binds to the main looper, because onBackPressed runs on the UI thread.
            new Handler().postDelayed(new StartFlagReset(this), 2000);
        } else {
            Intent intent = new Intent(StartActivity.this,BackActivity.class);
            startActivity(intent);
            // finish() removes this screen, so it is not in the back stack behind BackActivity.
            finish();
        }


    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.imageView_start:
                Intent intent = new Intent(StartActivity.this, MainActivity.class);
                // This activity is not finished, so pressing back from MainActivity returns here.
                startActivity(intent);
                break;
            default:
                break;
        }
    }

    /**
     * Returns false only when the permission is ungranted and no rationale should be shown; every
     * ungranted permission is added to permissionsToRequest either way.
     */
    public final boolean checkPermission(List<String> permissionsToRequest, String permission) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
                permissionsToRequest.add(permission);
                if (!shouldShowRequestPermissionRationale(permission)) {
                    return false;
                }
            }
        }
        return true;
    }

    @Override
    public void onPause() {
        super.onPause();


    }

    public final void fetchSplashJson() {
        // Each call starts a new thread, and nothing here stops two fetches from running at the
        // same time.
        new Thread(new StartRequestTask(this)).start();
    }

    public boolean isNetworkConnected(){
        ConnectivityManager cm=(ConnectivityManager)getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
        // A connection that is still being set up counts as online.
        return activeNetwork != null && activeNetwork.isConnectedOrConnecting();
    }

    public final void checkTimeAndLoad(){
        // get time
        Calendar c = Calendar.getInstance();
        // Uses the same pattern that saveSplashTime writes, so the saved string can be parsed.
        // Dates are compared at whole-second precision.
        SimpleDateFormat df = new SimpleDateFormat("dd-MM-yyyy HH:mm:ss");
        String formattedDate = df.format(c.getTime());

        String savedTime = appConfig.getString("time_of_get_app_splash");

        Date d1 = null;
        Date d2 = null;

        try {
            d1 = df.parse(formattedDate);
            d2 = df.parse(savedTime);

            difference = d1.getTime() - d2.getTime();
            // The milliseconds are divided by 3,600,000. For example, a saved time 7 h 30 min
            // earlier gives 27,000,000 ms, which is 7 hours.
            hours = (int) (difference / (1000*60*60));

        } catch (Exception e) {
            e.printStackTrace();
            // handle the exception
            hours = 0;
        }

        // A fetch happens only when online and the age is outside 0 to 5 whole hours, so both 6 or
        // more hours and a negative age (a saved time in the future) trigger it. Otherwise the
        // cache is used, and an empty cache leads to a fetch from parseSplashJson.
        if( !(hours >= 0 && hours < 6) && isNetworkConnected() ) {
            fetchSplashJson();
        }else{
            parseSplashJson();
        }
    }

    public void saveSplashTime(){

        Calendar c = Calendar.getInstance();
        SimpleDateFormat df = new SimpleDateFormat("dd-MM-yyyy HH:mm:ss");
        String formattedDate = df.format(c.getTime());
        // set time to appConfig
        appConfig.putString("time_of_get_app_splash",formattedDate);
    }

    public final void parseSplashJson(){
        // An empty or missing cached value skips parsing and goes straight to a fetch.
        String json = appConfig.getString("splash1_json");
        JSONObject jsonRootObject;
        JSONArray jsonArray;
        if(!TextUtils.isEmpty(json)){
            try {
                jsonRootObject = new JSONObject(json);
                // optString returns "" for a missing key, so the isEmpty test decides whether the
                // link is set; a missing or blank link keeps the current static value.
                if(jsonRootObject.optString("ac_link") != null && !TextUtils.isEmpty(jsonRootObject.optString("ac_link"))) {
                    ApiConfig.acLink = jsonRootObject.optString("ac_link");
                }
                if(jsonRootObject.optString("privacy_link") != null && !TextUtils.isEmpty(jsonRootObject.optString("privacy_link"))) {
                    ApiConfig.privacyLink = jsonRootObject.optString("privacy_link");
                }
                // getJSONArray throws when "data" is missing; the catch below then leaves the
                // lists unchanged and no adapter is set.
                jsonArray = jsonRootObject.getJSONArray("data");
                // An empty array keeps the old lists and refetches, unless fetched is set, which
                // avoids a repeated fetch.
                if(jsonArray.length() != 0){
                    iconUrls.clear();
                    appNames.clear();
                    appLinks.clear();
                    bannerUrls.clear();

                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject app = jsonArray.getJSONObject(i);

                        // getString throws on a missing field. Because the lists were already
                        // cleared, that stops the loop with them partly filled and no adapter set.
                        String appName = app.getString("application_name");
                        String appLink = app.getString("application_link");
                        String iconFile = app.getString("icon");
                        String bannerFile = app.getString("banner");

                        System.out.println("photo_name -" + appName);
                        System.out.println("photo_link -" + appLink);
                        System.out.println("photo_icon -" + iconFile);

                        // The icon and banner file names are appended to a fixed image base URL.
                        // Only the icons, names and links are passed to the adapter.
                        String iconUrl = "http://apps.example/ws/images/" + iconFile;
                        iconUrls.add(iconUrl);
                        appNames.add(appName);
                        appLinks.add(appLink);

                        String bannerUrl = "http://apps.example/ws/images/" + bannerFile;
                        bannerUrls.add(bannerUrl);
                    }

                    ThumbnailAdapter adapter = new ThumbnailAdapter(StartActivity.this, appLinks, iconUrls, appNames);
                    // runOnUiThread posts the adapter assignment to the UI thread, or runs it at
                    // once when already on it, so this method works when called from a background
                    // thread.
                    runOnUiThread(new SetStartAdapterTask(this,adapter));
                }else{
                    if( !fetched ){
                        fetchSplashJson();
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }else{
            fetchSplashJson();
        }

        // Runs after every parse attempt, whatever the outcome, and replaces any listener set
        // before.
        gridView.setOnItemClickListener(new StartItemClickListener(this));
    }

}
