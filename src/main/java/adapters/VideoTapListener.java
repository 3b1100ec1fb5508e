/*
 * Bound to a video row's menu button, it forwards the tap to onItemClick with the current
 * position; the receiver tells it apart from a row click only by the view passed in.
 */
package adapters;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class VideoTapListener implements View.OnClickListener {
  public final VideoAdapter adapter;

  public final RecyclerView.ViewHolder holder;

  public VideoTapListener(VideoAdapter adapter, RecyclerView.ViewHolder holder) {
    this.adapter = adapter;
    this.holder = holder;
  }

  public void onClick(View v) {
    if (this.adapter.clickListener != null)
      this.adapter.clickListener.onItemClick(v, this.holder.getAdapterPosition());
  }
}
