package helper;

import android.view.ViewTreeObserver;

import com.renvavex.videocall.renvavex.classes.HDMXPlayerFloatingService;

/** After each layout pass, keeps the popup's measured width in the service. */
public class LayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {

    public final HDMXPlayerFloatingService service;

    public LayoutListener(HDMXPlayerFloatingService service) {
        this.service = service;
    }

    @Override
    public void onGlobalLayout() {
        // Measured width in pixels, refreshed after every layout pass so it follows size changes
        // of the popup.
        service.viewWidth = service.rootView.getMeasuredWidth();
    }
}
