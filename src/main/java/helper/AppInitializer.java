package helper;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.renvavex.videocall.renvavex.classes.HDMXPlayerMyAppClass;

/**
 * Listener the application hands to the ads SDK's initialisation; nothing waits for it to finish.
 */
public class AppInitializer implements OnInitializationCompleteListener {
    public final HDMXPlayerMyAppClass application;

    public AppInitializer(HDMXPlayerMyAppClass application) {
        this.application = application;
    }

    /**
     * Nothing is done on completion; the per-adapter status is discarded and startup never waits
     * for it.
     */
    @Override
    public void onInitializationComplete(InitializationStatus initializationStatus) {
    }
}
