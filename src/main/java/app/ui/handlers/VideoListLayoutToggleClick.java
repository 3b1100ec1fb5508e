package app.ui.handlers;

import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.renvavex.videocall.renvavex.Activity.HDMXPlayerVideoList;
import com.renvavex.videocall.renvavex.R;

/** Toggle between linear (1-column) and grid (2-column) layout, then notify the
 * adapter so the items are rebound for the new mode. */
public class VideoListLayoutToggleClick implements View.OnClickListener {

    public final HDMXPlayerVideoList activity;

    public VideoListLayoutToggleClick(HDMXPlayerVideoList activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The adapter's listMode flag doubles as the layout mode: true means linear list, false
        // means 2-column grid.
        activity.videoAdapter.listMode = !activity.videoAdapter.listMode;

        if (activity.videoAdapter.listMode) {
            activity.setListRowTypes();
            activity.preferenceStore.setViewMode(HDMXPlayerVideoList.setViewMode(activity, 0));
            activity.layoutToggleButton.setImageResource(R.drawable.ic_layout_grid);
            activity.layoutManager = new LinearLayoutManager(activity);
            activity.recyclerView.setLayoutManager(activity.layoutManager);
        } else {
            activity.setGridRowTypes();
            activity.preferenceStore.setViewMode(HDMXPlayerVideoList.setViewMode(activity, 1));
            activity.layoutToggleButton.setImageResource(R.drawable.ic_layout_linear);
            GridLayoutManager gridLayout = new GridLayoutManager(activity, 2);
            // Span lookup is installed before the grid is attached so the first layout pass
            // already uses it.
            gridLayout.setSpanSizeLookup(new MainGridSpanLookup(this));
            gridLayout.setOrientation(GridLayoutManager.VERTICAL);
            activity.recyclerView.setLayoutManager(gridLayout);
        }

        // Runs after the layout manager swap so items are rebound against the new mode.
        activity.videoAdapter.notifyDataSetChanged();
    }
}
