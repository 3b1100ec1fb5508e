/*
 * Shows a grid of other apps when the user leaves, built from a JSON list cached in AppConfig
 * under "exit_json". onCreate starts loading an interstitial, then checkExitApps compares the time
 * saved under "time_of_get_app_EXIT" with now to choose between a background fetch through
 * ExitRequestTask and rendering the cache through showExitApps. The three static lists are shared
 * by every instance, refilled by showExitApps and wrapped in an AnimatedThumbnailAdapter that
 * SetExitAdapterTask applies on the UI thread. Pressing back opens a dialog whose two buttons are
 * handled by listener classes that receive both the activity and the dialog.
 */
package com.renvavex.videocall.renvavex.SplashExit;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import app.thumbnail.AnimatedThumbnailAdapter;

import app.ui.listeners.BackActivityAdListener;
import app.ui.listeners.ExitGoHomeListener;
import app.ui.listeners.ExitItemClickListener;
import app.ui.listeners.ExitRequestTask;
import app.ui.listeners.ExitThankYouListener;
import app.ui.listeners.SetExitAdapterTask;

import config.AppConfig;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.WindowManager;
import android.widget.GridView;
import android.widget.ImageView;

import com.renvavex.videocall.renvavex.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class BackActivity extends Activity{

    /**
     * Static, so these lists outlive the activity and are shared by all instances; showExitApps
     * clears and refills all three in one loop, so index i in each list describes the same app.
     */
    public static ArrayList<String> iconUrls = new ArrayList<>();
    public static ArrayList<String> appNames = new ArrayList<>();
    public static ArrayList<String> appLinks = new ArrayList<>();

    /**
     * Whole hours between the saved fetch time and now, set by checkExitApps; falls back to 0 when
     * either timestamp cannot be parsed.
     */
    public int hoursSinceExit;

    public GridView gridView;

    public AppConfig appConfig;
    public Uri pendingUri;
    /**
     * Read by showExitApps: while this is false, a cached JSON whose "data" array is empty
     * triggers a fetch.
     */
    public boolean fetched = false;
    public InterstitialAd interstitialAd;

    /**
     * Starts a new load on the existing interstitial; interstitialAd must already be set, which
     * onCreate does.
     */
    public static void loadInterstitial(BackActivity exitActivity) {
        exitActivity.interstitialAd.loadAd(new AdRequest.Builder().build());
    }

    /**
     * Shows the ad only when it exists and has finished loading; otherwise the call does nothing.
     */
    public static void showInterstitial(BackActivity exitActivity) {
        if (exitActivity.interstitialAd != null && exitActivity.interstitialAd.isLoaded()) {
            exitActivity.interstitialAd.show();
        }
    }

    public static InterstitialAd getInterstitialAd(BackActivity exitActivity) {
        return exitActivity.interstitialAd;
    }

    @Override
    @TargetApi(16)
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_exit);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // The interstitial is created and starts loading before anything else, so loadInterstitial
        // and showInterstitial find the field already set.
        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId(getString(R.string.banner_home_footer));
        interstitialAd.setAdListener(new BackActivityAdListener(this));
        interstitialAd.loadAd(new AdRequest.Builder().build());
        // appConfig and gridView must both be assigned before checkExitApps, which reads stored
        // values and, through showExitApps, sets the grid's click listener.
        this.appConfig = AppConfig.getInstance(this);
        this.gridView = findViewById(R.id.exitGrid);
        checkExitApps();
    }

    public final void requestExitApps() {
        // The request runs on a new thread so the network call stays off the main thread; the task
        // is given this activity.
        new Thread(new ExitRequestTask(this)).start();
    }

    public boolean isNetworkAvailable() {
        NetworkInfo activeNetworkInfo = ((ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        // isConnectedOrConnecting also counts a connection that is still coming up as available.
        return activeNetworkInfo != null && activeNetworkInfo.isConnectedOrConnecting();
    }

    public void checkExitApps() {
        Calendar calendar = Calendar.getInstance();
        // Same pattern as saveExitTime, so the stored value parses back; it keeps seconds and
        // drops milliseconds.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("dd-MM-yyyy HH:mm:ss");
        String now = simpleDateFormat.format(calendar.getTime());
        String lastTime = this.appConfig.getString("time_of_get_app_EXIT");
        try {
            // Both values go through the same format, and integer division by 3,600,000 ms
            // truncates: 5 h 59 min gives 5, 6 h 1 min gives 6. A missing or malformed stored time
            // makes parse throw, and the catch sets 0.
            this.hoursSinceExit = (int) ((simpleDateFormat.parse(now).getTime() - simpleDateFormat.parse(lastTime).getTime()) / 3600000);
        } catch (Exception e) {
            e.printStackTrace();
            this.hoursSinceExit = 0;
        }
        // Refresh when the data is at least 6 hours old, or when the stored time lies ahead of now
        // and the difference is negative; offline, the cache is used instead. Under 6 hours the
        // cache is shown whatever the network state.
        if (this.hoursSinceExit < 0 || this.hoursSinceExit >= 6) {
            if (isNetworkAvailable()) {
                requestExitApps();
            } else {
                showExitApps();
            }
        } else if (isNetworkAvailable()) {
            showExitApps();
        } else {
            showExitApps();
        }
    }

    /**
     * Writes the current time in the exact format that checkExitApps parses back.
     */
    public void saveExitTime() {
        this.appConfig.putString("time_of_get_app_EXIT", new SimpleDateFormat("dd-MM-yyyy HH:mm:ss").format(Calendar.getInstance().getTime()));
    }

    /**
     * Rebuilds the app lists from the cached JSON, or fetches when there is no cache. An empty
     * "data" array triggers one fetch only while fetched is false; malformed JSON is only logged.
     */
    public final void showExitApps() {
        String json = this.appConfig.getString("exit_json");
        if (!TextUtils.isEmpty(json)) {
            try {
                JSONArray apps = new JSONObject(json).getJSONArray("data");
                if (apps.length() > 0) {
                    // The lists are cleared only once a non-empty array has been read, so an empty
                    // or failed response keeps what was shown before.
                    this.iconUrls.clear();
                    this.appNames.clear();
                    this.appLinks.clear();
                    for (int i = 0; i < apps.length(); i++) {
                        JSONObject app = apps.getJSONObject(i);
                        String name = app.getString("application_name");
                        String link = app.getString("application_link");
                        String icon = app.getString("icon");
                        System.out.println("photo_name -" + name);
                        System.out.println("photo_link -" + link);
                        System.out.println("photo_icon -" + icon);
                        // The icon field is used as a file name and appended to a fixed base URL.
                        this.iconUrls.add("http://apps.example/ws/images/" + icon);
                        this.appNames.add(name);
                        this.appLinks.add(link);
                    }
                    // runOnUiThread lets this method be reached from a background thread; the new
                    // adapter is attached by SetExitAdapterTask on the UI thread.
                    runOnUiThread(new SetExitAdapterTask(this, new AnimatedThumbnailAdapter(this, this.appLinks, this.iconUrls, this.appNames)));
                } else if (!this.fetched) {
                    requestExitApps();
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else {
            requestExitApps();
        }
        // The click listener is set on every call, even when nothing was rendered or the JSON
        // failed to parse.
        this.gridView.setOnItemClickListener(new ExitItemClickListener(this));
    }

    @Override
    public void onBackPressed() {
        Dialog dialog = new Dialog(this, R.style.Theme_Dialog_Translucent);
        // Tapping outside closes only the dialog; the default back handling is never called, so
        // back alone does not finish the activity.
        dialog.setCanceledOnTouchOutside(true);
        dialog.setContentView(R.layout.custom_exit_dialog);
        dialog.getWindow().getAttributes().windowAnimations = R.style.MaterialDialogSheetAnimation;
        ImageView homeButton = dialog.findViewById(R.id.home_btn);
        ImageView thankButton = dialog.findViewById(R.id.thank);
        // Each listener receives the dialog as well as the activity.
        homeButton.setOnClickListener(new ExitGoHomeListener(this, dialog));
        thankButton.setOnClickListener(new ExitThankYouListener(this, dialog));
        dialog.show();
    }
}
