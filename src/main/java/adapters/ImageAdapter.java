/*
 * Shows FolderEntry items as rows with a title, a Glide-loaded thumbnail from filePath and a
 * duration as mm:ss. Each item's duration is a millisecond string. A missing duration shows 00:00,
 * and a bad one aborts that row's bind and shows an error message through MessageUtil. Taps on a
 * row go through ItemClickListener to clickListener with the row's current position.
 */
package adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.renvavex.videocall.renvavex.R;

import listeners.OnItemClickListener;
import models.FolderEntry;
import com.bumptech.glide.Glide;
import utils.MessageUtil;

import java.util.ArrayList;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

public class ImageAdapter extends RecyclerView.Adapter {

    public Context context;

    public ArrayList<FolderEntry> items;

    public OnItemClickListener clickListener;

    public ImageAdapter(ArrayList<FolderEntry> items, Context context) {
        this.items = items;
        this.context = context;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ItemHolder itemHolder = (ItemHolder)holder;
        try {
            // The badge is hidden for every row.
            itemHolder.badge.setVisibility(View.GONE);
            itemHolder.title.setText(this.items.get(position).getName());
            Glide.with(this.context).load(this.items.get(position).filePath).into(itemHolder.thumbnail);
            String duration = this.items.get(position).duration;
            if (duration != null) {
                // Integer.parseInt limits the value to the int range, roughly 24.8 days in
                // milliseconds. A non-numeric or larger value throws NumberFormatException, so
                // this row's click listener is not set.
                long millis = Integer.parseInt(duration);
                // Gives whole minutes, then the seconds left over: 125000 ms is 2 minutes and 125
                // − 120 = 5 seconds, shown as "02:05". Minutes are not capped at 59, so 3700000 ms
                // shows "61:40".
                itemHolder.duration.setText(String.format(Locale.getDefault(), "%02d:%02d", new Object[] { Long.valueOf(TimeUnit.MILLISECONDS.toMinutes(millis)), Long.valueOf(TimeUnit.MILLISECONDS.toSeconds(millis) - TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(millis))) }));
            } else {
                itemHolder.duration.setText("00:00");
            }
            itemHolder.container.setOnClickListener(new ItemClickListener(this, itemHolder));
        } catch (NumberFormatException e) {
            e.printStackTrace();
            showError();
        } catch (IllegalArgumentException e) {
            showError();
        }
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout._hdmx_layout_item_video, parent, false);
        return new ItemHolder(itemView);
    }

    public void showError() {
        MessageUtil.show(this.context, "Some error occurs");
    }

    /**
     * Caches the row's views when the row is inflated.
     */
    class ItemHolder extends RecyclerView.ViewHolder {
        TextView title;

        ImageView badge;

        LinearLayout container;

        TextView duration;

        ImageView thumbnail;

        public ItemHolder(View itemView) {
            super(itemView);
            this.title = itemView.findViewById(R.id.title_txt);
            this.thumbnail = itemView.findViewById(R.id.img_thumbnail);
            this.container = itemView.findViewById(R.id.ll_container);
            this.badge = itemView.findViewById(R.id.img_badge);
            this.duration = itemView.findViewById(R.id.duration);
        }
    }
}
