package app.savedstate;

import android.os.Bundle;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

/**
 * Observer that performRestore adds: when the owner is created it removes itself and re-creates
 * each {@link BundlableSavedStateRegistry.OnAttachListener} class listed in the restored
 * "androidx.savedstate.Restarter" bundle, attaching each to the owner.
 */
final class Recreator implements LifecycleEventObserver {

    /**
     * Owner whose registry holds the restored bundle and to which each re-created listener is
     * attached.
     */
    private final SavedStateRegistryOwner owner;

    Recreator(SavedStateRegistryOwner owner) {
        this.owner = owner;
    }

    @Override
    public void onStateChanged(LifecycleOwner source, Lifecycle.Event event) {
        if (event != Lifecycle.Event.ON_CREATE) {
            return;
        }
        // Removed first, so only the first ON_CREATE does this work.
        source.getLifecycle().removeObserver(this);
        Bundle restored = owner.getSavedStateRegistry().restoredState;
        Bundle restarter = restored == null ? null : restored.getBundle("androidx.savedstate.Restarter");
        if (restarter == null) {
            return;
        }
        // Taken out so the restarter list does not stay in the restored state once its classes are
        // re-created.
        restored.remove("androidx.savedstate.Restarter");
        for (String name : restarter.getStringArrayList("classes_to_restore")) {
            try {
                ((BundlableSavedStateRegistry.OnAttachListener) Class.forName(name)
                        .getDeclaredConstructor().newInstance()).onAttach(owner);
            } catch (ReflectiveOperationException e) {
                // Each listed class needs an accessible no-argument constructor; any reflective
                // failure aborts the restore.
                throw new RuntimeException("Failed to re-create " + name, e);
            }
        }
    }
}
