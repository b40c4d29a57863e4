package app.ui5;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ProcessLifecycleOwner;
import callbacks.OwnerCallback;
import registry.SavedStateImpl;
import savedstate.SavedStateController;
import savedstate.SavedStateOwner;
import savedstate.SavedStateStore;

/**
 * Process-wide saved-state owner whose lifecycle follows the process lifecycle owner.
 */
public final class ProcessSavedStateOwner implements SavedStateOwner {
    public static final ProcessSavedStateOwner INSTANCE = new ProcessSavedStateOwner();
    public final SavedStateController savedStateController;
    public final LifecycleOwner lifecycleOwner;

    public ProcessSavedStateOwner() {
        SavedStateImpl provider = new SavedStateImpl(this, new OwnerCallback(this, 20));
        SavedStateController controller = new SavedStateController(provider);
        // Restore with null runs once in construction, before the registry is handed out, so the
        // registry starts with no saved data.
        controller.performRestore(null);
        savedStateController = controller;
        lifecycleOwner = ProcessLifecycleOwner.Companion.get();
    }

    @Override // androidx.lifecycle.LifecycleOwner
    public final Lifecycle getLifecycle() {
        // A new proxy is returned on every call, so callers should not rely on getting the same
        // instance back.
        return new LifecycleProxy(this);
    }

    @Override // savedstate.SavedStateOwner
    public final SavedStateStore getSavedStateRegistry() {
        return savedStateController.registry;
    }
}
