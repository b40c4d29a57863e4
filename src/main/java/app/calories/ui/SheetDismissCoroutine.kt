/*
 * Hides the sheet in order: clears the boolean state, waits for the hide animation, pauses, then
 * runs the callback.
 */
package app.calories.ui

import androidx.compose.material3.SheetState
import androidx.compose.runtime.MutableState
import app.coroutines.DelayHelper

class SheetDismissCoroutine(private val refinePadding: SheetState, private val boxPadding: () -> Unit, private val margin: MutableState<Boolean>) {
    suspend fun run() {
        margin.value = false
        refinePadding.hide()
        DelayHelper.pause()
        boxPadding()
    }
}
