/*
 * Opens the link for a tapped grid cell with ACTION_VIEW, mapping the repeated grid position onto
 * StartActivity.appLinks.
 */
package app.ui.listeners;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

import com.renvavex.videocall.renvavex.SplashExit.StartActivity;

public class StartItemClickListener implements AdapterView.OnItemClickListener {
    public final StartActivity activity;

    public StartItemClickListener(StartActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        if (position / StartActivity.appLinks.size() >= 1) {
            // This is the same fold the adapters use: with 7 links, position 20 becomes 20 - 7*2 =
            // 6. An empty appLinks throws ArithmeticException at the division.
            position -= (StartActivity.appLinks.size() * (position / StartActivity.appLinks.size()));
            activity.uri = Uri.parse(StartActivity.appLinks.get(position));
        }
        activity.uri = Uri.parse(StartActivity.appLinks.get(position));
        Intent intent = new Intent(Intent.ACTION_VIEW, activity.uri);
        try {
            activity.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(activity, "You don't have Google Play installed", 1).show();
        }
    }
}
