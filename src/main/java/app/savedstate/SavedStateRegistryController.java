/*
 * Holds the saved-state bookkeeping for one owner and hooks it onto the owner's lifecycle exactly
 * once. attach must be called while the owner's lifecycle is still INITIALIZED. It runs the attach
 * callback, registers an observer on that lifecycle, and only then marks the controller attached,
 * so a second call fails.
 */
package app.savedstate;

import app.ui.lambdas.DispatchFunction0;

import owner.ActionCallback;

import app.draleto.exercise.RangeCalculator;

import android.os.Bundle;

import androidx.lifecycle.Lifecycle;

import java.util.LinkedHashMap;

public final class SavedStateRegistryController {
    public final DispatchFunction0 attachCallback;
    public boolean attached;
    public boolean restored;
    public final RangeCalculator queue;
    public final LinkedHashMap providers;
    public Bundle restoredState;
    public boolean allowRestoring = true;
    public final ActionCallback owner;

    public SavedStateRegistryController(ActionCallback actionCallback, DispatchFunction0 dispatchFunction0) {
        this.queue = new RangeCalculator(8);
        this.owner = actionCallback;
        this.attachCallback = dispatchFunction0;
        this.providers = new LinkedHashMap();
    }

    /**
     * Throws if the owner has moved past INITIALIZED or if attach already ran. Because attached is
     * set last, an exception from the callback or from observer registration leaves the controller
     * unattached.
     */
    public final void attach() {
        if (this.owner.getLifecycle().getCurrentState() != Lifecycle.State.INITIALIZED) {
            throw new IllegalStateException("Restarter must be created only during owner's initialization stage");
        } else if (!this.attached) {
            this.attachCallback.invoke();
            int i = 0;
            this.owner.getLifecycle().addObserver(new LifecycleObserver(this, i));
            this.attached = true;
        } else {
            throw new IllegalStateException("SavedStateRegistry was already attached.");
        }
    }
}
