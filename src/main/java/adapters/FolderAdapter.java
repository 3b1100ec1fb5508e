/*
 * Feeds a RecyclerView with one row per folder. Each row takes its title from names and the text
 * "N videos" from counts at the same index, so the two lists must stay the same length and in the
 * same order. Each bind attaches three listener objects that report the row's current adapter
 * position to clickListener, which the caller sets after construction. Checkbox clicks go straight
 * to the owning activity's onCheckboxToggled instead. The activity's allSelectMode and its static
 * selectAll flag decide on each bind whether a row shows a checkbox or a thumbnail.
 */
package adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.renvavex.videocall.renvavex.Activity.HDMXPlayerMainActivity;
import com.renvavex.videocall.renvavex.R;

import listeners.OnItemClickListener;

import java.util.ArrayList;
import java.util.Iterator;

public class FolderAdapter extends RecyclerView.Adapter {
  /**
   * Folder titles; getItemCount returns this list's size, so it alone decides how many rows exist.
   */
  public ArrayList<String> names;

  /**
   * Video counts as strings, matched to names by index and shown with " videos" appended, so "12"
   * is shown as "12 videos".
   */
  public ArrayList<String> counts;

  /**
   * Holds the select-mode state read on every bind and receives checkbox toggles from each
   * FolderHolder.
   */
  public HDMXPlayerMainActivity activity;

  /**
   * Receives plain clicks and long clicks from the listener objects bound in onBindViewHolder.
   */
  public OnItemClickListener clickListener;

  public FolderAdapter(ArrayList<String> names, ArrayList<String> counts, Context context) {
    this.names = names;
    this.counts = counts;
    // The cast throws ClassCastException if any other kind of Context is passed in.
    this.activity = (HDMXPlayerMainActivity)context;
  }

  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    // attachToRoot is false because RecyclerView attaches the row itself.
    View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout._hdmx_layout_item_folder, parent, false);
    return new FolderHolder(itemView);
  }

  @Override
  public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
    FolderHolder folderHolder = (FolderHolder)holder;
    folderHolder.title.setText(this.names.get(position));
    folderHolder.videoCount.setText(this.counts.get(position) + " videos");
    // The container and the thumbnail both end in onItemClick, so a tap on either reports the same
    // position; the receiver can tell them apart only by the view passed in.
    folderHolder.container.setOnClickListener(new FolderClickListener(this, folderHolder));
    folderHolder.thumbnail.setOnClickListener(new FolderTapListener(this, folderHolder));
    folderHolder.container.setOnLongClickListener(new FolderLongClickListener(this, folderHolder));
    // In select mode the checkbox replaces the thumbnail, and it is first reset to unchecked so a
    // recycled row does not keep another row's tick.
    if (this.activity.allSelectMode) {
      folderHolder.checkBox.setVisibility(View.VISIBLE);
      folderHolder.checkBox.setChecked(false);
      folderHolder.thumbnail.setVisibility(View.GONE);
      if (HDMXPlayerMainActivity.selectAll) {
        folderHolder.checkBox.setChecked(true);
      } else if (HDMXPlayerMainActivity.selectAll) {
        folderHolder.checkBox.setChecked(false);
      }
    } else {
      // Both visibilities are set again because a recycled row may have been bound in select mode.
      folderHolder.checkBox.setVisibility(View.GONE);
      folderHolder.thumbnail.setVisibility(View.VISIBLE);
    }
  }

  @Override
  public int getItemCount() {
    return this.names.size();
  }

  /**
   * Removes each name once by value, with the count at its position, so the two lists stay in step.
   */
  public void removeItems(ArrayList<String> toRemove) {
    Iterator<String> iterator = toRemove.iterator();
    while (iterator.hasNext()) {
      String item = iterator.next();
      // The index is looked up before names.remove runs, because afterwards indexOf could no
      // longer find the item. With names [A,B,C], counts [1,2,3] and toRemove [B], counts becomes
      // [1,3] and names [A,C]. A name not in the list leaves both lists unchanged, and with
      // duplicate names only the first match is removed. The RecyclerView is not notified here.
      if (this.names.contains(item)) this.counts.remove(this.names.indexOf(item));
      this.names.remove(item);
    }
  }

  /**
   * Looks up the row's views once per inflated row, so binds only set values and listeners.
   */
  class FolderHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
    TextView title, videoCount;

    LinearLayout container;

    ImageView thumbnail;

	CheckBox checkBox;

    FolderHolder(View itemView) {
      super(itemView);
      this.title = itemView.findViewById(R.id.folder_title_txt);
      this.videoCount = itemView.findViewById(R.id.video_count);
      this.thumbnail = itemView.findViewById(R.id.img_folder_thumbnail);
	  this.checkBox = itemView.findViewById(R.id.folder_select_checkbox);
      this.container = itemView.findViewById(R.id.ll_folder_container);
	  // The holder is its own checkbox listener, set once at creation rather than on every bind.
	  this.checkBox.setOnClickListener(this);
    }
	@Override
    public void onClick(View v) {
    // getAdapterPosition gives the row's position at click time, which can differ from the one it
    // was bound at after items move. It is RecyclerView.NO_POSITION (-1) while a layout update is
    // pending.
    FolderAdapter.this.activity.onCheckboxToggled(v, getAdapterPosition());
    }
  }
}
