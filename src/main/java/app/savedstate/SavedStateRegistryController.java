/*
 * Creates the registry for an owner and drives it. performRestore checks the lifecycle, attaches
 * observers and loads the bundle saved under the registry key. performSave writes the registry
 * back under that same key.
 */
package app.savedstate;

import android.os.Bundle;

import androidx.lifecycle.LifecycleRegistry;
import androidx.lifecycle.Lifecycle;

/**
 * Controller for {@link BundlableSavedStateRegistry}.
 * <p>
 * An instance of this class should be used to manage {@link BundlableSavedStateRegistry}
 * by calling {@link #performRestore(Bundle)} and
 * {@link #performSave(Bundle)} respectively.
 */
public final class SavedStateRegistryController {

    public final SavedStateRegistryOwner owner;
    public final BundlableSavedStateRegistry registry;

    public SavedStateRegistryController(SavedStateRegistryOwner owner) {
        this.owner = owner;
        registry = new BundlableSavedStateRegistry();
    }

    /**
     * Must be called while the owner is still INITIALIZED, and only once per registry. The
     * lifecycle is cast to LifecycleRegistry, so an owner with another Lifecycle type fails with
     * ClassCastException.
     */
    public void performRestore(Bundle savedState) {
        Lifecycle lifecycle = owner.getLifecycle();
        if (((LifecycleRegistry) lifecycle).getCurrentState() != Lifecycle.State.INITIALIZED) {
            throw new IllegalStateException("Restarter must be created only "
                    + "during owner's initialization stage");
        }
        lifecycle.addObserver(new Recreator(owner));
        if (registry.restored) {
            throw new IllegalStateException("SavedStateRegistry was already restored.");
        }
        // A null savedState, or one without the key, leaves restoredState null, and saveTo then
        // writes only provider bundles.
        if (savedState != null) {
            registry.restoredState = savedState.getBundle("androidx.lifecycle.BundlableSavedStateRegistry.key");
        }
        lifecycle.addObserver(new RegistryObserver(registry));
        registry.restored = true;
    }

    public void performSave(Bundle outBundle) {
        registry.saveTo(outBundle);
    }
}
