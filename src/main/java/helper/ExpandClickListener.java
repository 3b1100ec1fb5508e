package helper;

import android.content.Intent;
import android.view.View;

import com.renvavex.videocall.renvavex.Activity.HDMXPlayerPlayer;
import com.renvavex.videocall.renvavex.classes.HDMXPlayerFloatingService;

/** Expand — saves the position, reopens the full player at the popup's list index and closes the popup. */
public class ExpandClickListener implements View.OnClickListener {

    public final HDMXPlayerFloatingService service;

    public ExpandClickListener(HDMXPlayerFloatingService service) {
        this.service = service;
    }

    @Override
    public void onClick(View view) {
        // The player resumes from the stored row, so it is written before the player opens.
        service.savePlaybackPosition();
        Intent intent = new Intent(service, HDMXPlayerPlayer.class);
        intent.putExtra("FROM", "popUp");
        intent.putExtra("video_position_service", service.playlistIndex);
        // Needed to start an activity from a service context.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        service.startActivity(intent);
        // Stopped after the start so onDestroy removes the popup while the full player takes over.
        service.stopSelf();
    }
}
