package adapters;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.renvavex.videocall.renvavex.Activity.HDMXPlayerVideoList;
import com.renvavex.videocall.renvavex.R;
import com.renvavex.videocall.renvavex.classes.HDMXPlayerMyAppClass;

import database.VideoItem;
import listeners.OnItemClickListener;
import utils.MessageUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

/**
 * Lists videos by view type; the context must be an HDMXPlayerVideoList.
 */
public class VideoAdapter extends RecyclerView.Adapter {
  public Context context;

  public ArrayList<VideoItem> items;

  public HDMXPlayerVideoList activity;

  public boolean selectable = true;

  public OnItemClickListener clickListener;

  public VideoAdapter(ArrayList<VideoItem> items, Context context, boolean selectable) {
    this.items = items;
    this.context = context;
    // Throws ClassCastException if the context is not an HDMXPlayerVideoList.
    this.activity = (HDMXPlayerVideoList)context;
    this.selectable = selectable;
    // The application context must be an HDMXPlayerMyAppClass or this cast throws.
    HDMXPlayerMyAppClass myApplicationClass = (HDMXPlayerMyAppClass)context.getApplicationContext();
    ArrayList<String> tempList = new ArrayList<>();
    ArrayList<String> dataBaseList = new ArrayList<>();
  }

  public final void bindItem(int position, RecyclerView.ViewHolder holder) {
    try {
      VideoHolder holder1 = (VideoHolder)holder;
      File videoPath = new File(((VideoItem)this.items.get(position)).path);
      String tittle = videoPath.getName();
      // The title is cut at the first dot: "a.b.mp4" shows "a"; a name with no dot is shown whole.
      holder1.title.setText(tittle.indexOf(".") < 0 ? tittle : tittle.substring(0, tittle.indexOf(".")));
      Glide.with(this.context).load(((VideoItem)this.items.get(position)).path).into(holder1.thumbnail);
      String dura0 = ((VideoItem)this.items.get(position)).duration;
      // Negative durations are shown without their sign
      if (dura0 != null && dura0.startsWith("-"))
        dura0 = dura0.substring(1);
      Log.e("---adapterdur", dura0 + "");
      if (dura0 != null) {
        // Integer.parseInt limits durations to about 24.8 days; larger or non-numeric text throws
        // NumberFormatException.
        long millis = Integer.parseInt(dura0);
        // Minutes are not capped at 59: 3725000 ms gives "62:05".
        holder1.duration.setText(String.format(Locale.getDefault(), "%02d:%02d", new Object[] { Long.valueOf(TimeUnit.MILLISECONDS.toMinutes(millis)), Long.valueOf(TimeUnit.MILLISECONDS.toSeconds(millis) - TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(millis))) }));
      } else {
        holder1.duration.setText("00:00");
      }
      holder1.container.setOnClickListener(new VideoClickListener(this, holder));
      holder1.container.setOnLongClickListener(new VideoLongClickListener(this, holder));
      holder1.menuButton.setOnClickListener(new VideoTapListener(this, holder));
      // In select mode the checkbox replaces the menu button and starts unchecked unless selectAll
      // is set.
      if (this.activity.selectionMode) {
        holder1.checkBox.setVisibility(View.VISIBLE);
        holder1.checkBox.setChecked(false);
        holder1.menuButton.setVisibility(View.GONE);
        if (HDMXPlayerVideoList.selectAll) {
          holder1.checkBox.setChecked(true);
        } else if (HDMXPlayerVideoList.selectAll) {
          holder1.checkBox.setChecked(false);
        }
      } else {
        holder1.checkBox.setVisibility(View.GONE);
        holder1.menuButton.setVisibility(View.VISIBLE);
      }
    } catch (NumberFormatException e) {
      e.printStackTrace();
      showError();
    } catch (IllegalArgumentException e) {
      showError();
    }
  }

  @Override
  public int getItemViewType(int position) {
    // The stored view type must be 1 to 4, since onCreateViewHolder returns null for any other.
    return ((VideoItem)this.items.get(position)).viewType;
  }

  @Override
  public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
    // Only view types 1 to 4 are bound
    int type2 = holder.getItemViewType();
    if (type2 == 1 || type2 == 2 || type2 == 3 || type2 == 4) {
      bindItem(position, holder);
    }
  }

  @Override
  public int getItemCount() {
    return this.items.size();
  }

  /**
   * Removes each item once by equality; failures are reported by a message instead of thrown.
   */
  public void removeItems(ArrayList<VideoItem> toRemove) {
    try {
      Iterator<VideoItem> iterator = toRemove.iterator();
      while (iterator.hasNext()) {
        VideoItem item = iterator.next();
        this.items.remove(item);
      }
    } catch (Exception e) {
      e.printStackTrace();
      showError();
    }
  }

  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    LayoutInflater from = LayoutInflater.from(parent.getContext());
    // Types 1 to 3 share the video layout; type 4 uses the media layout.
    if (viewType == 1) {
      View inflate = from.inflate((int)R.layout._hdmx_layout_item_video, parent, false);
      return new VideoHolder(inflate);
    }
    if (viewType == 2) {
      View inflate = from.inflate((int)R.layout._hdmx_layout_item_video, parent, false);
      return new VideoHolder(inflate);
    }
    if (viewType == 3) {
      View inflate = from.inflate((int)R.layout._hdmx_layout_item_video, parent, false);
      return new VideoHolder(inflate);
    }
    if (viewType == 4) {
      View inflate = from.inflate((int)R.layout._hdmx_layout_item_media, parent, false);
      return new VideoHolder(inflate);
    }
    // Any other view type gives no holder.
    return null;
  }

  public final void showError() {
    MessageUtil.show(this.context, "Some error occur");
  }

  class VideoHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
    TextView title, duration;

    LinearLayout container;

    ImageView thumbnail, menuButton;

    CheckBox checkBox;

    VideoHolder(View itemView) {
      super(itemView);
      this.title = itemView.findViewById(R.id.title_txt);
      this.thumbnail = itemView.findViewById(R.id.img_thumbnail);
      this.container = itemView.findViewById(R.id.ll_container);
      this.menuButton = itemView.findViewById(R.id.img_badge);
      this.duration = itemView.findViewById(R.id.duration);
      this.checkBox = itemView.findViewById(R.id.video_select_checkbox);
      // The holder handles checkbox taps and passes them to the activity with its position.
      this.checkBox.setOnClickListener(this);
    }

    public void onClick(View v) {
      VideoAdapter.this.activity.onCheckboxToggled(v, getAdapterPosition());
    }
  }
}
