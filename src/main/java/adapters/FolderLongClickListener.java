/*
 * Passes a long press on a folder row's container to onItemLongClick with the holder's current
 * position, returning true to consume the press so no click follows it.
 */
package adapters;

import android.view.View;

public class FolderLongClickListener implements View.OnLongClickListener {
  public final FolderAdapter adapter;

  public final FolderAdapter.FolderHolder holder;

  public FolderLongClickListener(FolderAdapter adapter, FolderAdapter.FolderHolder holder) {
    this.adapter = adapter;
    this.holder = holder;
  }

  public boolean onLongClick(View v) {
    this.adapter.clickListener.onItemLongClick(v, this.holder.getAdapterPosition());
    return true;
  }
}
