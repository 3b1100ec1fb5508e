/*
 * Passes a click on a folder row's container to the adapter's clickListener, with the holder's
 * adapter position at click time, and does nothing while no listener is set.
 */
package adapters;

import android.view.View;

public class FolderClickListener implements View.OnClickListener {
  public final FolderAdapter adapter;

  public final FolderAdapter.FolderHolder holder;

  public FolderClickListener(FolderAdapter adapter, FolderAdapter.FolderHolder holder) {
    this.adapter = adapter;
    this.holder = holder;
  }

  public void onClick(View v) {
    if (this.adapter.clickListener != null)
      this.adapter.clickListener.onItemClick(v, this.holder.getAdapterPosition());
  }
}
