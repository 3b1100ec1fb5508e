package app.ui.handlers;

import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.renvavex.videocall.renvavex.Activity.HDMXPlayerVideoList;
import com.renvavex.videocall.renvavex.R;

/** Toggle between linear (1-column) and grid (2-column) layout, then notify the
 * adapter so the items are rebound for the new mode. */
public class VideoListLayoutToggleClick implements View.OnClickListener {

    public final HDMXPlayerVideoList videoList;

    public VideoListLayoutToggleClick(HDMXPlayerVideoList videoList) {
        this.videoList = videoList;
    }

    @Override
    public void onClick(View v) {
        HDMXPlayerVideoList list = videoList;
        // The adapter's selectable flag doubles as the layout mode: true means linear list, false
        // means 2-column grid.
        list.videoAdapter.selectable = !list.videoAdapter.selectable;

        if (list.videoAdapter.selectable) {
            list.unlockVideos();
            list.preferenceStore.setViewMode(HDMXPlayerVideoList.setViewMode(list, 0));
            list.layoutToggleButton.setImageResource(R.drawable.ic_layout_grid);
            list.layoutManager = new LinearLayoutManager(list);
            list.recyclerView.setLayoutManager(list.layoutManager);
        } else {
            list.lockVideos();
            list.preferenceStore.setViewMode(HDMXPlayerVideoList.setViewMode(list, 1));
            list.layoutToggleButton.setImageResource(R.drawable.ic_layout_linear);
            GridLayoutManager gridLayout = new GridLayoutManager(list, 2);
            // Span lookup is installed before the grid is attached so the first layout pass
            // already uses it.
            gridLayout.setSpanSizeLookup(new MainGridSpanLookup(this));
            gridLayout.setOrientation(1);
            list.recyclerView.setLayoutManager(gridLayout);
        }

        // Runs after the layout manager swap so items are rebound against the new mode.
        list.videoAdapter.notifyDataSetChanged();
    }
}
