package app.ui.handlers;

import androidx.recyclerview.widget.GridLayoutManager;

import com.renvavex.videocall.renvavex.Activity.HDMXPlayerVideoList;

public class VideoListSpanLookup extends GridLayoutManager.SpanSizeLookup {


    public final HDMXPlayerVideoList list;

    public VideoListSpanLookup(HDMXPlayerVideoList list) {
        this.list = list;
    }

    /**
     * Types 2 and 3 take 3 spans, a full row in a three-column grid; all other items take 1.
     */
    @Override
    public int getSpanSize(int i) {
        int pos = list.videoAdapter.items.get(i).viewType;
        return (pos==2||pos==3)?3:1;
    }
}
