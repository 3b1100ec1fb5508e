/*
 * A LifecycleOwner that also hands out its BundlableSavedStateRegistry.
 */
package app.savedstate;

import androidx.lifecycle.LifecycleOwner;

public interface SavedStateRegistryOwner extends LifecycleOwner {

    BundlableSavedStateRegistry getSavedStateRegistry();
}
