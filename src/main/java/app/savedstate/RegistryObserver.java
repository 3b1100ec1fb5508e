package app.savedstate;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

/**
 * Observer that performRestore adds for the registry: saving is allowed from the owner's start
 * until its stop.
 */
final class RegistryObserver implements LifecycleEventObserver {

    private final BundlableSavedStateRegistry registry;

    RegistryObserver(BundlableSavedStateRegistry registry) {
        this.registry = registry;
    }

    @Override
    public void onStateChanged(LifecycleOwner source, Lifecycle.Event event) {
        // Only ON_START and ON_STOP change the flag, so saving is refused before the first start
        // and after each stop.
        if (event == Lifecycle.Event.ON_START) {
            registry.allowingSavingState = true;
        } else if (event == Lifecycle.Event.ON_STOP) {
            registry.allowingSavingState = false;
        }
    }
}
