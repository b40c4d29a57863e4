/*
 * Waits 500 ms, then sets the shared flag to true so autoscrolling can start.
 */
package pager.autoscroll

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.delay

suspend fun AutoScrollEnabler(
    autoScrollEnabled: MutableState<Boolean>,
) {
    // Initial delay before starting autoscroll
    delay(500L)
    autoScrollEnabled.value = true
}
