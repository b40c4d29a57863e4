package app.tracking

import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

/**
 * The lock app.state.StateHolder runs its actions under: one action at a time, each holding the
 * lock until it completes. Guess: a coroutine [Mutex] (the holder's `mutex`).
 */
class CalorieMacroTrackingViewModel {
    private val mutex = Mutex()

    /** Runs [action] while holding the lock; other callers wait their turn. */
    suspend fun withLock(action: suspend () -> Unit) {
        mutex.withLock { action() }
    }
}
