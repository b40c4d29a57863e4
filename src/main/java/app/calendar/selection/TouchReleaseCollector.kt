/*
 * Handles a single Compose PointerEvent, imported under another name. If any change in it is a
 * finger lift, it clears the dish, portion and tooltip states and hides the dialog and sheet. It
 * then starts the delayed sheet unlock in the given scope and calls the callback with its stored
 * argument. Events without a lift leave everything unchanged.
 */
package app.calendar.selection

import androidx.compose.runtime.MutableState
import app.database.coroutines.DatabaseViewModel
import ui.shoppinglist.BottomSheetHolder
import androidx.compose.ui.input.pointer.PointerEvent as FlowResult
import androidx.compose.ui.input.pointer.changedToUp
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class TouchReleaseCollector<T>(
    private val pointerStates: FlowResult,
    private val scope: CoroutineScope,
    private val onFinished: (T) -> Unit,
    private val callbackArg: T,
    private val dishState: MutableState<Any?>,
    private val portionState: MutableState<Any?>,
    private val tooltipState: MutableState<Any?>,
    private val dialogVisibleState: MutableState<Boolean>,
    private val sheetVisibleState: MutableState<Boolean>,
    private val sheetController: DatabaseViewModel,
    private val sheetHolder: BottomSheetHolder,
    private val touchingState: MutableState<Boolean>
) {
    suspend fun run() {
        if (pointerStates.changes.any { it.changedToUp() }) {
            println("El usuario ha dejado de tocar la pantalla2")

            dishState.value = null
            portionState.value = null
            tooltipState.value = null
            dialogVisibleState.value = false
            sheetVisibleState.value = false

            // The unlock is launched and not awaited, so onFinished runs at once instead of after
            // the 250 ms of delays.
            scope.launch {
                ScrollUnlockCoroutine(sheetController, sheetHolder, touchingState).run()
            }

            onFinished(callbackArg)

        }
    }
}
