package utils;

import android.content.Context;
import android.media.MediaScannerConnection;
import android.os.Environment;
import android.view.View;
import android.widget.Toast;

import com.google.android.material.snackbar.Snackbar;

import java.io.File;

/**
 * Short messages, media scans and the SD card check shared by the screens.
 */
public class MessageUtil {

    public static void show(Context context, String message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }

    public static void showSnackbar(Context context, View view, String message) {
        Snackbar.make(view, message, Snackbar.LENGTH_SHORT).show();
    }

    /**
     * True when a removable volume holds one of the app's external files directories.
     */
    public static boolean hasSdCard(Context context) {
        // A volume that is not available can appear as a null entry, so nulls are skipped.
        for (File file : context.getExternalFilesDirs(null)) {
            if (file != null && Environment.isExternalStorageRemovable(file)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Lets the media store add, update or drop the entry of this path.
     */
    public void scanMedia(String path, Context context) {
        // A null MIME type leaves the type to the scanner, and with no callback the caller is not
        // told when the scan ends.
        MediaScannerConnection.scanFile(context, new String[]{path}, null, null);
    }
}
