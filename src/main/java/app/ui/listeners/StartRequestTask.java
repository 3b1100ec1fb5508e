/*
 * Runnable that sends the request for the path "main_3/" plus ApiConfig.pathSuffix. It hands the
 * reply to a StartResponseListener, which keeps this task and, through it, StartActivity.
 */
package app.ui.listeners;

import com.renvavex.videocall.renvavex.SplashExit.StartActivity;

import api.ApiClient;
import api.ApiConfig;

public class StartRequestTask implements Runnable {
    public final StartActivity activity;

    public StartRequestTask(StartActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        ApiClient.request("", new StringBuilder("main_3/").append(ApiConfig.pathSuffix).toString(), false, new StartResponseListener(this));
    }
}
