/*
 * Waits 500 milliseconds on the coroutine, then switches the passed state on.
 */
package app.importdata2

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.delay

suspend fun DelayedEnableSetterAlt(uiState: MutableState<Boolean>) {
    delay(500)
    uiState.value = true
}
