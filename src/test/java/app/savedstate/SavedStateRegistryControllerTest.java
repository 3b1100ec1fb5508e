/*
 * Drives SavedStateRegistryController through a test owner whose lifecycle moves only when a test
 * sets it. Restore must keep the bundle found under the registry key, and save must merge restored
 * entries with what providers return. Restore is refused when repeated, or once the lifecycle has
 * left INITIALIZED. Classes listed for the restarter are recreated, and saving is allowed, once
 * the owner has started.
 */
package app.savedstate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleRegistry;

import java.util.ArrayList;
import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SavedStateRegistryControllerTest {

    /**
     * Key under which the registry's whole state bundle is stored in, and read from, the outer
     * saved bundle.
     */
    private static final String KEY = "androidx.lifecycle.BundlableSavedStateRegistry.key";

    /**
     * Its lifecycle starts at INITIALIZED, and the registry it reports is the one held by its own
     * controller.
     */
    static final class Owner implements SavedStateRegistryOwner {
        final LifecycleRegistry lifecycle = new LifecycleRegistry(this);
        final SavedStateRegistryController controller = new SavedStateRegistryController(this);

        @Override public Lifecycle getLifecycle() {
            return lifecycle;
        }

        @Override public BundlableSavedStateRegistry getSavedStateRegistry() {
            return controller.registry;
        }
    }

    /**
     * Recreated from its class name, it records in a static field the owner it was attached to, so
     * the test can read that owner back.
     */
    public static final class Attached implements BundlableSavedStateRegistry.OnAttachListener {
        static SavedStateRegistryOwner owner;

        @Override public void onAttach(SavedStateRegistryOwner owner) {
            Attached.owner = owner;
        }
    }

    private static Bundle value(int v) {
        Bundle b = new Bundle();
        b.putInt("v", v);
        return b;
    }

    @Test
    public void restoreThenSaveWritesRestoredEntriesAndProviders() {
        Bundle state = new Bundle();
        state.putBundle("a", value(1));
        state.putBundle("b", value(2));
        Bundle saved = new Bundle();
        saved.putBundle(KEY, state);
        Owner owner = new Owner();
        owner.controller.performRestore(saved);
        assertSame(state, owner.controller.registry.restoredState);

        // Provider "b" shares its key with a restored entry; the asserts below show the provider's
        // value 3 replaces the restored 2, while restored "a" and provider-only "c" both appear.
        owner.controller.registry.providers.putIfAbsent("b", () -> value(3));
        owner.controller.registry.providers.putIfAbsent("c", () -> value(4));
        Bundle out = new Bundle();
        owner.controller.performSave(out);
        Bundle written = out.getBundle(KEY);
        assertEquals(1, written.getBundle("a").getInt("v"));
        assertEquals(3, written.getBundle("b").getInt("v"));
        assertEquals(4, written.getBundle("c").getInt("v"));
    }

    @Test
    public void restoreOnlyOnceWhileInitialized() {
        Owner owner = new Owner();
        // A null bundle still counts as a restore, so the second call throws.
        owner.controller.performRestore(null);
        assertThrows(IllegalStateException.class, () -> owner.controller.performRestore(null));

        Owner created = new Owner();
        // Moving to CREATED before any restore also makes restore throw, even when a bundle is
        // given.
        created.lifecycle.setCurrentState(Lifecycle.State.CREATED);
        assertThrows(IllegalStateException.class, () -> created.controller.performRestore(new Bundle()));
    }

    @Test
    public void observersRecreateListedClassesAndAllowSavingOnceStarted() {
        Bundle restarter = new Bundle();
        // The restarter keeps a list of class names under "classes_to_restore", stored under its
        // own key inside the registry bundle.
        restarter.putStringArrayList("classes_to_restore",
                new ArrayList<>(Collections.singletonList(Attached.class.getName())));
        Bundle state = new Bundle();
        state.putBundle("androidx.savedstate.Restarter", restarter);
        Bundle saved = new Bundle();
        saved.putBundle(KEY, state);
        Owner owner = new Owner();
        owner.controller.performRestore(saved);
        // Once the owner reaches STARTED, Attached has been created and attached to this owner,
        // and saving is allowed.
        owner.lifecycle.setCurrentState(Lifecycle.State.STARTED);
        assertSame(owner, Attached.owner);
        assertTrue(owner.controller.registry.allowingSavingState);
    }
}
