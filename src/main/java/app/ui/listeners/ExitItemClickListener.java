/*
 * Opens the link for a tapped grid cell with ACTION_VIEW, mapping the repeated grid position onto
 * BackActivity.appLinks.
 */
package app.ui.listeners;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

import com.renvavex.videocall.renvavex.SplashExit.BackActivity;

public class ExitItemClickListener implements AdapterView.OnItemClickListener {
    public final BackActivity activity;

    public ExitItemClickListener(BackActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        if (position / BackActivity.appLinks.size() >= 1) {
            // This is the same fold the adapters use: with 6 links, position 14 becomes 14 - 6*2 =
            // 2. An empty appLinks throws ArithmeticException at the division.
            position -= (BackActivity.appLinks.size() * (position / BackActivity.appLinks.size()));
            activity.pendingUri = Uri.parse(BackActivity.appLinks.get(position));
        }
        activity.pendingUri = Uri.parse(BackActivity.appLinks.get(position));
        try {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, activity.pendingUri));
        } catch (ActivityNotFoundException e) {
            Toast.makeText(activity, "You don't have Google Play installed", 1).show();
        }
    }
}
