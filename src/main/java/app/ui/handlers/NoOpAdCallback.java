package app.ui.handlers;

import com.renvavex.videocall.renvavex.Activity.HDMXPlayerVideoList;

/**
 * Ad callback whose a method does nothing.
 */
public class NoOpAdCallback extends Db.n_2.a_2 {

    public NoOpAdCallback(HDMXPlayerVideoList list) {
    }

    @Override
    public void a() {

    }
}
