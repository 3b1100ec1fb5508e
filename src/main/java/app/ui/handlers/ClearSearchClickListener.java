/*
 * Click handler that empties the main activity's search field. It only clears the text; closing
 * the search goes through closeSearch instead.
 */
package app.ui.handlers;

import android.view.View;

import com.renvavex.videocall.renvavex.Activity.HDMXPlayerMainActivity;

public class ClearSearchClickListener implements View.OnClickListener {

    public final HDMXPlayerMainActivity activity;

    public ClearSearchClickListener(HDMXPlayerMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.searchEditText.setText("");
    }
}
