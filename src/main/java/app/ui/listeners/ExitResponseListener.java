/*
 * Handles the exit request's reply. On success it marks the activity fetched, stores the JSON in
 * appConfig under "exit_json", records the time and reruns checkExitApps. A failure leaves all of
 * that unchanged.
 */
package app.ui.listeners;

import api.ApiClient;

public class ExitResponseListener implements ApiClient.ApiCallback {
    public final ExitRequestTask owner;

    public ExitResponseListener(ExitRequestTask owner) {
        this.owner = owner;
    }

    @Override
    public void onSuccess(int responseCode, String json) {
        owner.activity.fetched = true;
        System.out.println("Response-" + json);
        System.out.println("Code-" + responseCode);
        // Saved before the time is recorded, so checkExitApps sees the new JSON.
        owner.activity.appConfig.putString("exit_json", json);
        owner.activity.saveExitTime();
        owner.activity.checkExitApps();
    }

    @Override
    public void onFailure(int code, String error) {
    }
}
