package app.ui.handlers;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.view.View;

import com.renvavex.videocall.renvavex.Activity.HDMXPlayerPlayer;

public class PopupPlayerClickListener implements View.OnClickListener {

    public final HDMXPlayerPlayer activity;

    public PopupPlayerClickListener(HDMXPlayerPlayer activity) {
        this.activity = activity;
    }

    /**
     * Starts the popup player when drawing over other apps is allowed. Otherwise the permission
     * screen opens, and onResume or onActivityResult starts the popup once it is granted.
     */
    @Override
    public void onClick(View view) {
        // Before Android 6.0 drawing over other apps needs no runtime grant, so no check is made.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M || Settings.canDrawOverlays(activity)) {
            activity.startFloatingService();
        } else {
            // Set before leaving so the return path knows to start the popup; 2084 is the request
            // code the result comes back with.
            activity.floatingPermissionPending = true;
            activity.startActivityForResult(new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                    Uri.parse("package:" + activity.getPackageName())), 2084);
        }
    }
}
