/*
 * Sets a shared visibility flag to true, after a 350 ms pause unless immediate, and then runs the
 * completion callback.
 */
package app.segmented

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.delay

class DelayedFlagSetter(
    private val immediate: Boolean,
    private val onComplete: () -> Unit,
    private val visibleState: MutableState<Boolean>
) {
    suspend operator fun invoke() {
        if (!immediate) delay(350)
        visibleState.value = true
        onComplete()
    }
}
