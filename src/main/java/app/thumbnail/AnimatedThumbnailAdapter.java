/*
 * Grid adapter that shows the same label and image rows repeated 40 times, each row with an
 * animated second label. getView folds the position back into the list range, reuses row views
 * through a holder kept in the view tag, loads the image with Glide and restarts the animation on
 * every bind.
 */
package app.thumbnail;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.renvavex.videocall.renvavex.R;

import java.util.ArrayList;

import com.bumptech.glide.Glide;

public class AnimatedThumbnailAdapter extends BaseAdapter {
    public Activity activity;
    public ArrayList<String> imageUrls = new ArrayList<>();
    public ArrayList<String> items = new ArrayList<>();
    public ArrayList<String> labels = new ArrayList<>();

    public AnimatedThumbnailAdapter(Activity activity, ArrayList<String> items, ArrayList<String> imageUrls, ArrayList<String> labels) {
        this.activity = activity;
        this.items = items;
        this.labels = labels;
        this.imageUrls = imageUrls;
    }

    @Override
    public int getCount() {
        // Forty copies of the list give a long grid: 3 items yield 120 positions. The count comes
        // from items while getView wraps by labels, so labels must not be empty and imageUrls
        // needs an entry for each label.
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
            // This equals position % labels.size(): with 5 labels, position 12 gives 12 - 5*2 = 2.
            // An empty labels list makes the division throw ArithmeticException.
            position=position-(labels.size()*(position/labels.size()));
        }
        AnimatedViewHolder viewHolder;
        if (view == null) {
            view = LayoutInflater.from(this.activity).inflate(R.layout.animate_row, viewGroup, false);
            viewHolder = new AnimatedViewHolder();
            viewHolder.thumbnail = view.findViewById(R.id.thumbnail);
            viewHolder.label = view.findViewById(R.id.label);
            viewHolder.animatedLabel = view.findViewById(R.id.label2);
            // Selecting the label once at creation is what lets a marquee-ellipsized TextView
            // scroll, and recycled rows keep that state.
            viewHolder.label.setSelected(true);
            view.setTag(viewHolder);
        } else {
            viewHolder = (AnimatedViewHolder) view.getTag();
        }
        viewHolder.label.setText(labels.get(position));
        Glide.with(this.activity).load(imageUrls.get(position)).placeholder(R.mipmap.ic_launcher).into(viewHolder.thumbnail);
        System.gc();
        // The animation starts on every bind, recycled rows included, so it replays whenever a row
        // is shown again.
        viewHolder.animatedLabel.startAnimation(AnimationUtils.loadAnimation(this.activity, R.anim.select_animation));
        return view;
    }
    static class AnimatedViewHolder {
        public ImageView thumbnail;
        public TextView animatedLabel;
        public TextView label;

    }
}
