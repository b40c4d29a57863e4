/*
 * Waits 50 ms and then passes a new BodyPart to the callback, but only if the flag was true when
 * invoked.
 */
package app.meal.ui

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.delay

class DelayedVisibilityLambda(
    private val visibleState: MutableState<Boolean>,
    private val callback: (BodyPart) -> Unit,
) {
    suspend operator fun invoke() {
        if (visibleState.value) {
            delay(50)
            callback(BodyPart())
        }
    }
}
