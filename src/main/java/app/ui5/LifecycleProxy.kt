package app.ui5

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver

/**
 * Lightweight lifecycle wrapper that forwards observer registration to a [ProcessSavedStateOwner]'s
 * [androidx.lifecycle.LifecycleOwner]. Always reports [androidx.lifecycle.Lifecycle.State.INITIALIZED]
 * as its current state.
 */
class LifecycleProxy(val owner: ProcessSavedStateOwner) : Lifecycle() {
    val state: Lifecycle.State = Lifecycle.State.INITIALIZED

    /**
     * The reported state never changes, whatever the wrapped owner's lifecycle does.
     */
    override val currentState: State get() = state
    override fun addObserver(observer: LifecycleObserver) {
        // If the owner has no lifecycle owner yet, the observer is silently dropped and not
        // registered later.
        owner.lifecycleOwner?.lifecycle?.addObserver(observer)
    }

    override fun removeObserver(observer: LifecycleObserver) {
        // Removal does nothing when no lifecycle owner is present.
        owner.lifecycleOwner?.lifecycle?.removeObserver(observer)
    }
}
