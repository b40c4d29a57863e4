/*
 * Suspends two seconds, then sets the given state to true.
 */
package app.dispatch

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.delay

suspend fun EnableAfterDelayAlt(visibleState: MutableState<Boolean>) {
    delay(2000L)
    visibleState.value = true
}
