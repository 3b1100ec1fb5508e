package handlers;

import android.text.Editable;
import android.text.TextWatcher;

import com.renvavex.videocall.renvavex.Activity.HDMXPlayerMainActivity;

/** Search box watcher: typed text turns search mode on and filters the videos by name. */
public class SearchTextWatcher implements TextWatcher {

    public final HDMXPlayerMainActivity activity;

    public SearchTextWatcher(HDMXPlayerMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Emptying the box (clear, or closeSearch) leaves the shown lists as they are.
        if (s.length() > 0) {
            // Each keystroke filters again with the whole text; pull-to-refresh stays off while
            // results are filtered.
            activity.mSearchMode = true;
            activity.swipeRefreshLayout.setEnabled(false);
            activity.filterVideos(s.toString());
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
