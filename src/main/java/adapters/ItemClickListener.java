package adapters;

import android.view.View;

/**
 * Forwards a tap to the adapter's listener with the holder's adapter position.
 */
public class ItemClickListener implements View.OnClickListener {
  public final ImageAdapter adapter;

  public final ImageAdapter.ItemHolder holder;

  public ItemClickListener(ImageAdapter adapter, ImageAdapter.ItemHolder holder) {
    this.adapter = adapter;
    this.holder = holder;
  }

  public void onClick(View v) {
    // Taps are ignored until a listener is set.
    if (this.adapter.clickListener != null)
      this.adapter.clickListener.onItemClick(v, this.holder.getAdapterPosition());
  }
}
