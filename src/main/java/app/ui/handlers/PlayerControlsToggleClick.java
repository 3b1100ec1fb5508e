package app.ui.handlers;

import android.view.View;

import com.renvavex.videocall.renvavex.Activity.HDMXPlayerPlayer;
import com.renvavex.videocall.renvavex.R;

/** Controls lock — disables the control view, hides the controls and shows the unlock view. */
public class PlayerControlsToggleClick implements View.OnClickListener {

    public final HDMXPlayerPlayer activity;

    public PlayerControlsToggleClick(HDMXPlayerPlayer activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // Lock state. Everything hidden here must be restored by the
        // unlock path.
        activity.lockButton.setEnabled(false);
        activity.unlockButton.setVisibility(View.VISIBLE);
        // Set with the view changes so other handlers see the lock immediately.
        activity.controlsLocked = true;
        activity.topControls.setVisibility(View.GONE);
        activity.bottomControls.setVisibility(View.GONE);
        activity.lockButton.setImageResource(R.drawable.ic_lock_white);
        activity.rotateButton.setVisibility(View.GONE);
    }
}
