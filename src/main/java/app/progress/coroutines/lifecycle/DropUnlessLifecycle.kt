package app.progress.coroutines.lifecycle

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner

/**
 * The click body of lifecycle-runtime-compose's dropUnlessStateIsAtLeast (private there, compiled as
 * DropUnlessLifecycleKt.dropUnlessStateIsAtLeast$lambda$1$0): the block runs only while the owner's
 * lifecycle is at least the given state, otherwise the click is dropped.
 */
object DropUnlessLifecycle {
    fun a(lifecycleOwner: LifecycleOwner, state: Lifecycle.State, block: () -> Unit) {
        if (lifecycleOwner.lifecycle.currentState.isAtLeast(state)) {
            block()
        }
    }
}
