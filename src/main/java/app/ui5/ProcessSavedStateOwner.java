/*
 * A process-wide singleton saved-state owner. Its registry comes from a controller restored once
 * at construction, and its lifecycle is served through LifecycleProxy.
 */
package app.ui5;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ProcessLifecycleOwner;
import androidx.savedstate.SavedStateRegistry;
import androidx.savedstate.SavedStateRegistryController;
import androidx.savedstate.SavedStateRegistryOwner;

public final class ProcessSavedStateOwner implements SavedStateRegistryOwner {
    public static final ProcessSavedStateOwner INSTANCE = new ProcessSavedStateOwner();
    public final SavedStateRegistryController savedStateController;
    public final LifecycleOwner lifecycleOwner;

    public ProcessSavedStateOwner() {
        SavedStateRegistryController controller = SavedStateRegistryController.create(this);
        // Restore must run before the registry is read; passing null means no previously saved
        // state is restored.
        controller.performRestore(null);
        savedStateController = controller;
        lifecycleOwner = ProcessLifecycleOwner.Companion.get();
    }

    @Override // androidx.lifecycle.LifecycleOwner
    public final Lifecycle getLifecycle() {
        // Each call returns a new LifecycleProxy around this owner rather than a cached one.
        return new LifecycleProxy(this);
    }

    @Override // androidx.savedstate.SavedStateRegistryOwner
    public final SavedStateRegistry getSavedStateRegistry() {
        return savedStateController.getSavedStateRegistry();
    }
}
