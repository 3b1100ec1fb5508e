package helper;

import android.view.View;

import com.renvavex.videocall.renvavex.classes.HDMXPlayerFloatingService;

/** Close — stops the service, whose onDestroy removes the window and releases the player. */
public class MinimizeClickListener implements View.OnClickListener {

    public final HDMXPlayerFloatingService service;

    public MinimizeClickListener(HDMXPlayerFloatingService service) {
        this.service = service;
    }

    @Override
    public void onClick(View view) {
        // No position is saved here; while playing, ProgressUpdater stored it at most a second
        // earlier.
        service.stopSelf();
    }
}
