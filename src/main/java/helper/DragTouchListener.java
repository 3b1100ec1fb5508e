/*
 * Touch handler for the floating player's drag handle. DOWN records where the window and the
 * finger started, MOVE sets the window to its start plus the finger's offset and pushes it through
 * the WindowManager, and UP toggles the controls when no move passed the threshold. The fields
 * carry this state between the events of one gesture.
 */
package helper;

import android.view.MotionEvent;
import android.view.View;

import com.renvavex.videocall.renvavex.classes.HDMXPlayerFloatingService;

/** Drag handle — moves the overlay window with the finger; a tap without a drag shows or hides the controls. */
public class DragTouchListener implements View.OnTouchListener {

    public final HDMXPlayerFloatingService service;
    public int initialX;
    public int initialY;
    public float initialTouchX;
    public float initialTouchY;
    public boolean moved;

    public DragTouchListener(HDMXPlayerFloatingService service) {
        this.service = service;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                initialX = service.layoutParams.x;
                initialY = service.layoutParams.y;
                initialTouchX = event.getRawX();
                initialTouchY = event.getRawY();
                moved = false;
                return true;
            case MotionEvent.ACTION_MOVE:
                // Raw screen coordinates are used, so moving the window under the finger does not
                // skew the offset; e.g. start x 100 and a finger 40 px to the right give x 140.
                int dx = (int) (event.getRawX() - initialTouchX);
                int dy = (int) (event.getRawY() - initialTouchY);
                // Small finger movements still count as a tap.
                if (Math.abs(dx) > 10 || Math.abs(dy) > 10) {
                    moved = true;
                }
                // The window follows every move, even one below the tap threshold.
                service.layoutParams.x = initialX + dx;
                service.layoutParams.y = initialY + dy;
                service.windowManager.updateViewLayout(service.rootView, service.layoutParams);
                return true;
            case MotionEvent.ACTION_UP:
                if (!moved) {
                    service.controlsPanel.setVisibility(service.isControlsVisible() ? View.GONE : View.VISIBLE);
                }
                return true;
            // Other actions, such as CANCEL, are left unhandled.
            default:
                return false;
        }
    }
}
