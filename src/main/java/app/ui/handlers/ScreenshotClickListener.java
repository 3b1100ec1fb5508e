/*
 * Takes a screenshot of the player view on tap. It captures the view through the activity and,
 * when a bitmap comes back, saves it. Toasts report the capture and then whether saving succeeded.
 */
package app.ui.handlers;

import android.view.View;
import android.widget.Toast;

import com.renvavex.videocall.renvavex.Activity.HDMXPlayerPlayer;

import java.io.IOException;

public class ScreenshotClickListener implements View.OnClickListener {
    public final HDMXPlayerPlayer activity;

    public ScreenshotClickListener(HDMXPlayerPlayer activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The result is stored on the activity, and the capture toast appears even when the result
        // is null.
        activity.screenshot = activity.captureView(activity.playerView);
        Toast.makeText(activity.getApplicationContext(), "Screenshot captured..!", Toast.LENGTH_LONG).show();
        try {
            // A null capture skips saving, and no saved or failed message follows.
            if (activity.screenshot != null) {
                activity.saveScreenshot(activity.screenshot);
                // The saved message appears only once the file is written; a failed write
                // shows its own message.
                Toast.makeText(activity.getApplicationContext(), "Screenshot saved..!", Toast.LENGTH_LONG).show();
            }
        } catch (IOException e) {
            // The failure message replaces the saved one, because the exception skips the success
            // toast.
            e.printStackTrace();
            Toast.makeText(activity.getApplicationContext(), "Screenshot not saved..!", Toast.LENGTH_LONG).show();
        }

    }
}
