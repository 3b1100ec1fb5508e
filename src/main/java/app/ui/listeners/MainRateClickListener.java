/*
 * Click handler that opens one of StartActivity.appLinks with ACTION_VIEW, choosing it through
 * MainActivity.getRandomIndex.
 */
package app.ui.listeners;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

import com.renvavex.videocall.renvavex.SplashExit.MainActivity;
import com.renvavex.videocall.renvavex.SplashExit.StartActivity;

public class MainRateClickListener implements View.OnClickListener {
    public final MainActivity activity;

    public MainRateClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // The index must fall inside appLinks, or get throws IndexOutOfBoundsException before any
        // intent is built.
        Uri uri = Uri.parse(StartActivity.appLinks.get(MainActivity.getRandomIndex(activity)));
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        try {
            activity.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(activity, "You don't have Google Play installed", 1).show();
        }
    }
}
