package app.ui.handlers;

import com.renvavex.videocall.renvavex.Activity.HDMXPlayerVideoList;

/**
 * Ad callback that ignores load failures.
 */
public class NoOpAdListener extends Db.b_2 {

    public NoOpAdListener(HDMXPlayerVideoList list) {
    }

    @Override
    public void a(int i) {

    }
}
