package app.ui.handlers;

import android.view.View;
import android.widget.Toast;

import com.renvavex.videocall.renvavex.Activity.HDMXPlayerVideoList;

/** With items selected, shows the confirmation dialog; empty selection -> error toast. */
public class VideoListDeleteClick implements View.OnClickListener {

    public final HDMXPlayerVideoList videoList;

    public VideoListDeleteClick(HDMXPlayerVideoList videoList) {
        this.videoList = videoList;
    }

    @Override
    public void onClick(View v) {
        // Selected items are fetched fresh on every click, so the check matches the current
        // selection.
        if (HDMXPlayerVideoList.getSelectedVideos(videoList).size() > 0) {
            videoList.showConfirmDialog();
        } else {
            // Duration 0 equals Toast.LENGTH_SHORT.
            Toast.makeText(videoList, "Please select at least one item!!", 0).show();
        }
    }
}
