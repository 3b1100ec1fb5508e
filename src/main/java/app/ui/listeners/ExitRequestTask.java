/*
 * Runnable that sends the request for the path "exit_3/" plus ApiConfig.pathSuffix. It hands the
 * reply to an ExitResponseListener, which keeps this task and, through it, the activity.
 */
package app.ui.listeners;

import api.ApiClient;
import api.ApiConfig;

import com.renvavex.videocall.renvavex.SplashExit.BackActivity;

public class ExitRequestTask implements Runnable {
    public final BackActivity activity;

    public ExitRequestTask(BackActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        ApiClient.request("", new StringBuilder("exit_3/").append(ApiConfig.pathSuffix).toString(), false, new ExitResponseListener(this));
    }
}
