package listeners;

import android.view.View;

/**
 * Receives taps and long presses on a list row; position is the row's adapter position.
 */
public interface OnItemClickListener {
    void onItemClick(View view, int position);

    /**
     * Long presses come here and taps to onItemClick, with the same position.
     */
    void onItemLongClick(View view, int position);
}
