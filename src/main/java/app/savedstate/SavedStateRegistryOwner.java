package app.savedstate;

import lifecycle.LifecycleHolder;

/**
 * Something that has a lifecycle and also exposes its saved-state registry.
 */
public interface SavedStateRegistryOwner extends LifecycleHolder {

    BundlableSavedStateRegistry getSavedStateRegistry();
}
