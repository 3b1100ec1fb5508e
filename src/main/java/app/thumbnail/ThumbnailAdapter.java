/*
 * Grid adapter that repeats the item list 40 times, each row a label and a Glide-loaded image.
 * getView wraps the position into the label range, reuses rows through a holder kept in the view
 * tag, and rebinds text and image every time.
 */
package app.thumbnail;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.renvavex.videocall.renvavex.R;

import java.util.ArrayList;

import com.bumptech.glide.Glide;

public class ThumbnailAdapter extends BaseAdapter {
    public Activity activity;
    public ArrayList<String> items = new ArrayList<>();
    public ArrayList<String> labels = new ArrayList<>();
    public ArrayList<String> imageUrls = new ArrayList<>();

    public ThumbnailAdapter(Activity activity, ArrayList<String> items, ArrayList<String> imageUrls, ArrayList<String> labels) {
        this.activity = activity;
        this.items = items;
        this.labels = labels;
        this.imageUrls = imageUrls;
    }

    @Override
    public int getCount() {
        // The count comes from items but binding indexes labels and imageUrls, so labels must be
        // non-empty and imageUrls at least as long as labels. For example, 4 items give 160
        // positions.
        return this.items.size()*40;
    }

    @Override
    public Object getItem(int i) {
        return Integer.valueOf(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
        // the list repeats, so wrap the position back into the label range
        if(position/labels.size()>=1){
            // With 4 labels, position 9 becomes 9 - 4*2 = 1, the same as 9 % 4.
            position=position-(labels.size()*(position/labels.size()));
        }
        ThumbnailViewHolder viewHolder;
        if (view == null) {
            view = LayoutInflater.from(this.activity).inflate(R.layout.list_row, viewGroup, false);
            viewHolder = new ThumbnailViewHolder();
            viewHolder.thumbnail = view.findViewById(R.id.thumbnail);
            viewHolder.label = view.findViewById(R.id.label);
            viewHolder.label.setSelected(true);
            view.setTag(viewHolder);
        } else {
            // Recycled rows reuse the holder stored in their tag and skip the view lookups. The
            // cast assumes every recycled view was inflated by this method.
            viewHolder = (ThumbnailViewHolder) view.getTag();
        }
        viewHolder.label.setText(labels.get(position));
        // Glide shows ic_placeholder until the image arrives. Calling into() on a reused ImageView
        // replaces the load left over from its previous position.
        Glide.with(this.activity).load(imageUrls.get(position)).placeholder(R.mipmap.ic_placeholder).into(viewHolder.thumbnail);
        System.gc();
        return view;
    }
    static class ThumbnailViewHolder {
        public ImageView thumbnail;
        public TextView label;

    }
}
