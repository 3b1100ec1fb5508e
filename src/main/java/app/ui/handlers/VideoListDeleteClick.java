/*
 * Delete button listener that lets the confirmation dialog open only when a selection check
 * passes.
 */
package app.ui.handlers;

import android.view.View;
import android.widget.Toast;

import com.renvavex.videocall.renvavex.Activity.HDMXPlayerVideoList;

/** With items selected, shows the confirmation dialog; empty selection -> error toast. */
public class VideoListDeleteClick implements View.OnClickListener {

    public final HDMXPlayerVideoList activity;

    public VideoListDeleteClick(HDMXPlayerVideoList activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The selection is fetched through a static accessor on every tap, so the check uses the
        // current state. A null list would throw here.
        if (HDMXPlayerVideoList.getSelectedVideos(activity).size() > 0) {
            activity.showConfirmDialog();
        } else {
            Toast.makeText(activity, "Please select at least one item!!", Toast.LENGTH_SHORT).show();
        }
    }
}
