/*
 * Click handler for the popup's forward button, acting directly on the service's player.
 */
package helper;

import android.view.View;

import com.renvavex.videocall.renvavex.classes.HDMXPlayerFloatingService;

/** Forward — seeks 10 seconds ahead. */
public class ForwardClickListener implements View.OnClickListener {

    public final HDMXPlayerFloatingService service;

    public ForwardClickListener(HDMXPlayerFloatingService service) {
        this.service = service;
    }

    @Override
    public void onClick(View view) {
        // With no player the tap is ignored; otherwise 10000 ms is added with no upper bound
        // applied here.
        if (service.exoPlayer != null) {
            service.exoPlayer.seekTo(service.exoPlayer.getCurrentPosition() + 10000);
        }
    }
}
