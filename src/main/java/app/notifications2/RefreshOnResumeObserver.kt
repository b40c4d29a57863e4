/*
 * As a lifecycle observer, it increments a Compose int state on each ON_RESUME so that readers of
 * that state see a new value; all other events leave it as it is.
 */
package app.notifications2

import androidx.compose.runtime.MutableIntState
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner

/**
 * Bumps [refreshKey] each time the lifecycle resumes.
 */
class RefreshOnResumeObserver(
    private val selector: Int,
    private val refreshKey: MutableIntState
) : LifecycleEventObserver {
    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        // Both branches do the same thing, so the selector has no effect on the result.
        when (selector) {
            0 -> {
                // Example: a key at 3 becomes 4 on the next resume.
                if (event == Lifecycle.Event.ON_RESUME) refreshKey.intValue = refreshKey.intValue + 1
            }

            else -> {
                if (event == Lifecycle.Event.ON_RESUME) refreshKey.intValue = refreshKey.intValue + 1
            }
        }
    }
}
