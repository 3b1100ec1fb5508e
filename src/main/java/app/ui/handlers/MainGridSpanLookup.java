/*
 * Grid span rule reached through a VideoListLayoutToggleClick owner: adapter items with view type
 * 2 or 3 take three spans, and all others take one.
 */
package app.ui.handlers;

import androidx.recyclerview.widget.GridLayoutManager;

public class MainGridSpanLookup extends GridLayoutManager.SpanSizeLookup {

    public final VideoListLayoutToggleClick owner;

    public MainGridSpanLookup(VideoListLayoutToggleClick owner) {
        this.owner = owner;
    }

    @Override
    public int getSpanSize(int position) {
        int viewType = owner.activity.videoAdapter.items.get(position).viewType;
        return (viewType==2||viewType==3)?3:1;
    }
}
