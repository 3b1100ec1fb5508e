/*
 * Collects bundles from SavedStateProvider callbacks and, in saveTo, merges them over any restored
 * bundle. SavedStateRegistryController sets restoredState and restored and calls saveTo.
 */
package app.savedstate;

import android.annotation.SuppressLint;
import android.os.Bundle;

import java.util.Iterator;
import java.util.Map;

import androidx.arch.core.internal.SafeIterableMap;

/**
 * Holds the restored state and the registered providers, and writes all of them
 * into one bundle under a single key.
 */
@SuppressLint("RestrictedApi")
public final class BundlableSavedStateRegistry {

    /**
     * Each key here becomes a key of the saved bundle, mapped to the output of its provider.
     */
    public SafeIterableMap<String, BundlableSavedStateRegistry.SavedStateProvider> providers = new SafeIterableMap<>();


    public Bundle restoredState;
    public boolean restored;
    public boolean allowingSavingState;

    /**
     * Restored entries are copied first and provider bundles are put afterwards, so a provider
     * replaces a restored entry with the same key. For example, restored {a, b} plus a provider
     * for b saves the restored a and the fresh b. With no restored state, only provider bundles
     * are written.
     */
    public void saveTo(Bundle outBundle) {
        Bundle currentState = new Bundle();

        if (restoredState != null) {
            currentState.putAll(restoredState);
        }

        for (Iterator<Map.Entry<String, SavedStateProvider>> it = providers.iterator(); it.hasNext(); ) {
            Map.Entry<String, SavedStateProvider> entry = it.next();
            currentState.putBundle(entry.getKey(), entry.getValue().saveState());
        }
        outBundle.putBundle("androidx.lifecycle.BundlableSavedStateRegistry.key", currentState);
    }


    public interface SavedStateProvider {

        Bundle saveState();
    }


    public interface OnAttachListener {
        void onAttach(SavedStateRegistryOwner owner);
    }
}
