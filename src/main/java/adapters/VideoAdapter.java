/*
 * Binds VideoItem entries to rows for a video list screen, and the given context must be an
 * HDMXPlayerVideoList. Each item's viewType picks the layout: types 1 to 3 use the video row and
 * type 4 uses the media layout. All four are wrapped in VideoHolder and filled by bindItem. Three
 * listener objects forward container clicks, long presses and menu taps to clickListener with the
 * row's current position, while checkbox toggles go to the activity. The activity's selectionMode
 * and its static selectAll flag decide on each bind whether a checkbox or the menu button shows.
 */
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

public class VideoAdapter extends RecyclerView.Adapter {
  public Context context;

  /**
   * Each item's viewType feeds both getItemViewType and the layout choice in onCreateViewHolder.
   */
  public ArrayList<VideoItem> items;

  public HDMXPlayerVideoList activity;

  public boolean listMode = true;

  public OnItemClickListener clickListener;

  public VideoAdapter(ArrayList<VideoItem> items, Context context, boolean listMode) {
    this.items = items;
    this.context = context;
    // The cast throws ClassCastException for any other Context.
    this.activity = (HDMXPlayerVideoList)context;
    this.listMode = listMode;
    HDMXPlayerMyAppClass myApplicationClass = (HDMXPlayerMyAppClass)context.getApplicationContext();
  }

  /**
   * The same bind is used for all four view types. A NumberFormatException or other
   * IllegalArgumentException stops the bind partway and shows an error message. Later steps, such
   * as attaching listeners and setting the checkbox state, are then skipped and keep what the
   * recycled row had.
   */
  public final void bindItem(int position, RecyclerView.ViewHolder holder) {
    try {
      VideoHolder videoHolder = (VideoHolder)holder;
      // path is used both to build the File for the title and as the Glide source.
      File videoFile = new File(this.items.get(position).path);
      String fileName = videoFile.getName();
      // The title is cut at the first dot: "a.b.mp4" shows "a"; a name with no dot is shown whole.
      videoHolder.title.setText(fileName.indexOf(".") < 0 ? fileName : fileName.substring(0, fileName.indexOf(".")));
      Glide.with(this.context).load(this.items.get(position).path).into(videoHolder.thumbnail);
      String duration = this.items.get(position).duration;
      // Negative durations are shown without their sign
      if (duration != null && duration.startsWith("-"))
        duration = duration.substring(1);
      // Logs at error level; when duration is missing it logs the text "null".
      Log.e("---adapterdur", duration + "");
      if (duration != null) {
        // The sign has already been stripped, so "-90000" is parsed as 90000: 1 minute and 90 − 60
        // = 30 seconds, shown as "01:30".
        long millis = Integer.parseInt(duration);
        videoHolder.duration.setText(String.format(Locale.getDefault(), "%02d:%02d", new Object[] { Long.valueOf(TimeUnit.MILLISECONDS.toMinutes(millis)), Long.valueOf(TimeUnit.MILLISECONDS.toSeconds(millis) - TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(millis))) }));
      } else {
        videoHolder.duration.setText("00:00");
      }
      // The container and menu button both end in onItemClick, so the receiver can tell them apart
      // only by the view passed in.
      videoHolder.container.setOnClickListener(new VideoClickListener(this, holder));
      videoHolder.container.setOnLongClickListener(new VideoLongClickListener(this, holder));
      videoHolder.menuButton.setOnClickListener(new VideoTapListener(this, holder));
      // In selection mode the checkbox replaces the menu button and is first reset to unchecked so
      // a recycled row does not keep another row's tick.
      if (this.activity.selectionMode) {
        videoHolder.checkBox.setVisibility(View.VISIBLE);
        videoHolder.checkBox.setChecked(false);
        videoHolder.menuButton.setVisibility(View.GONE);
        if (HDMXPlayerVideoList.selectAll) {
          videoHolder.checkBox.setChecked(true);
        } else if (HDMXPlayerVideoList.selectAll) {
          videoHolder.checkBox.setChecked(false);
        }
      } else {
        // Both visibilities are set again because a recycled row may have been bound in selection
        // mode.
        videoHolder.checkBox.setVisibility(View.GONE);
        videoHolder.menuButton.setVisibility(View.VISIBLE);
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
    // The item's own viewType value is what RecyclerView passes to onCreateViewHolder; layouts
    // exist there only for values 1 to 4.
    return this.items.get(position).viewType;
  }

  @Override
  public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
    // Only view types 1 to 4 are bound
    int viewType = holder.getItemViewType();
    if (viewType == 1 || viewType == 2 || viewType == 3 || viewType == 4) {
      bindItem(position, holder);
    }
  }

  @Override
  public int getItemCount() {
    return this.items.size();
  }

  /**
   * Removes each given item once from items by equals; items not in the list are ignored. Any
   * exception is printed and reported through showError, and the RecyclerView is not notified
   * here.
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
    LayoutInflater inflater = LayoutInflater.from(parent.getContext());
    if (viewType == 1) {
      View itemView = inflater.inflate(R.layout._hdmx_layout_item_video, parent, false);
      return new VideoHolder(itemView);
    }
    if (viewType == 2) {
      View itemView = inflater.inflate(R.layout._hdmx_layout_item_video, parent, false);
      return new VideoHolder(itemView);
    }
    if (viewType == 3) {
      View itemView = inflater.inflate(R.layout._hdmx_layout_item_video, parent, false);
      return new VideoHolder(itemView);
    }
    if (viewType == 4) {
      // Type 4 uses the media layout, which must still hold the same view ids, since VideoHolder
      // looks them all up and sets a listener on the checkbox.
      View itemView = inflater.inflate(R.layout._hdmx_layout_item_media, parent, false);
      return new VideoHolder(itemView);
    }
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

    /**
     * Looks up the row's views once; menuButton is the view with the badge id.
     */
    VideoHolder(View itemView) {
      super(itemView);
      this.title = itemView.findViewById(R.id.title_txt);
      this.thumbnail = itemView.findViewById(R.id.img_thumbnail);
      this.container = itemView.findViewById(R.id.ll_container);
      this.menuButton = itemView.findViewById(R.id.img_badge);
      this.duration = itemView.findViewById(R.id.duration);
      this.checkBox = itemView.findViewById(R.id.video_select_checkbox);
      this.checkBox.setOnClickListener(this);
    }

    public void onClick(View v) {
      // getAdapterPosition gives the position at click time, or RecyclerView.NO_POSITION (-1)
      // while a layout update is pending.
      VideoAdapter.this.activity.onCheckboxToggled(v, getAdapterPosition());
    }
  }
}
