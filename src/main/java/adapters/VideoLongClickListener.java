/*
 * Forwards a long press on a video row's container to onItemLongClick with the holder's current
 * position and returns true, which consumes the press so Android fires no click after it.
 */
package adapters;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class VideoLongClickListener implements View.OnLongClickListener {
  public final VideoAdapter adapter;

  public final RecyclerView.ViewHolder holder;

  public VideoLongClickListener(VideoAdapter adapter, RecyclerView.ViewHolder holder) {
    this.adapter = adapter;
    this.holder = holder;
  }

  public boolean onLongClick(View v) {
    this.adapter.clickListener.onItemLongClick(v, this.holder.getAdapterPosition());
    return true;
  }
}
