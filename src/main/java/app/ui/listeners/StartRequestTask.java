package app.ui.listeners;

import com.renvavex.videocall.renvavex.SplashExit.StartActivity;

import api.ApiClient;
import api.ApiConfig;

import text.LabelText;

/**
 * Requests start-screen data from "main_3/" followed by ApiConfig.pathSuffix.
 */
public class StartRequestTask implements Runnable {
    public final StartActivity activity;

    public StartRequestTask(StartActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        ApiClient.request("", LabelText.builder("main_3/").append(ApiConfig.pathSuffix).toString(), false, new StartResponseListener(this));
    }
}
