/*
 * Click handler that ends the exit flow. It either shows an interstitial after opening
 * ThankYouActivity, or closes the whole task.
 */
package app.ui.listeners;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import com.renvavex.videocall.renvavex.SplashExit.BackActivity;
import com.renvavex.videocall.renvavex.SplashExit.ThankYouActivity;

public class ExitThankYouListener implements View.OnClickListener {
    public final BackActivity activity;
    public final Dialog dialog;

    public ExitThankYouListener(BackActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    @SuppressLint({"NewApi"})
    public void onClick(View view) {
        // ThankYouActivity is started before the ad is shown, so it is underneath when the ad
        // closes. The dialog is left open on this path.
        if (BackActivity.getInterstitialAd(activity).isLoaded()) {
            activity.startActivity(new Intent(activity, ThankYouActivity.class));
            BackActivity.showInterstitial(activity);
            return;
        }
        dialog.dismiss();
        // finishAffinity needs API 16, hence the NewApi suppression. It finishes this activity and
        // the ones below it with the same affinity in the task.
        activity.finishAffinity();
    }
}
