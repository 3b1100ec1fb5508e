/*
 * Span rule for the video list grid: items whose view type is 2 or 3 take three spans, and every
 * other item takes one.
 */
package app.ui.handlers;

import androidx.recyclerview.widget.GridLayoutManager;

import com.renvavex.videocall.renvavex.Activity.HDMXPlayerVideoList;

public class VideoGridSpanLookup extends GridLayoutManager.SpanSizeLookup {
    public final HDMXPlayerVideoList activity;

    public VideoGridSpanLookup(HDMXPlayerVideoList activity) {
        this.activity = activity;
    }

    @Override
    public int getSpanSize(int position) {
        // This reads the adapter's current item list, so position must be a valid index into it.
        int viewType = activity.videoAdapter.items.get(position).viewType;
        return (viewType==2||viewType==3)?3:1;
    }
}
