/*
 * Suspends for 500 milliseconds, then sets the given state to true.
 */
package app.importdata2

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.delay

suspend fun DelayedEnableSetter(uiState: MutableState<Boolean>) {
    delay(500)
    uiState.value = true
}
