/*
 * Handles the start request's reply. On success it marks the activity fetched, saves the JSON
 * under "splash1_json" in the config, records the time and calls reloadSplash. A failure changes
 * nothing.
 */
package app.ui.listeners;

import com.renvavex.videocall.renvavex.SplashExit.StartActivity;

import api.ApiClient;

public class StartResponseListener implements ApiClient.ApiCallback {
    public final StartRequestTask owner;

    public StartResponseListener(StartRequestTask owner) {
        this.owner = owner;
    }

    @Override
    public void onSuccess(int responseCode, String json) {
        // Set first, as on the exit screen, so an empty list is not fetched again.
        owner.activity.fetched = true;
        System.out.println("Response-" + json);
        System.out.println("Code-" + responseCode);
        StartActivity.getConfig(owner.activity).putString("splash1_json", json);
        owner.activity.saveSplashTime();
        StartActivity.reloadSplash(owner.activity);
    }

    @Override
    public void onFailure(int code, String error) {
    }
}
