/*
 * Turns a share view model, an item list, a result reference, seven MutableStates and a coroutine
 * scope into a pointer input handler. DateSelectionHandler builds an event loop from these values,
 * which then runs inside a pointer event scope.
 */
package app.progress.actions

import androidx.compose.ui.input.pointer.PointerInputScope
import androidx.compose.runtime.MutableState
import androidx.compose.ui.input.pointer.PointerInputEventHandler
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.awaitCancellation
import app.taldaria.SharePlanViewModel as ShareAsTemplateViewModel

class PointerInputHandler(
    val shareViewModel: ShareAsTemplateViewModel,
    val items: List<Any?>,
    val resultRef: Ref.ObjectRef<*>,
    val firstState: MutableState<*>,
    val secondState: MutableState<*>,
    val thirdState: MutableState<*>,
    val fourthState: MutableState<*>,
    val fifthState: MutableState<*>,
    val scope: CoroutineScope,
    val sixthState: MutableState<*>,
    val seventhState: MutableState<*>
) : PointerInputEventHandler {
    override suspend operator fun PointerInputScope.invoke() {
        // The event loop is built afresh each time the pointer input block starts, from the states
        // captured at construction.
        val eventLoop = DateSelectionHandler.of(
            shareViewModel,
            items,
            resultRef,
            firstState,
            secondState,
            thirdState,
            fourthState,
            fifthState,
            scope,
            sixthState,
            seventhState
        )
        // handle runs with the event loop as receiver, inside the pointer event scope, until it
        // returns.
        awaitPointerEventScope { with(eventLoop) { handle() } }
        // After the loop returns, the handler stays suspended until its coroutine is cancelled,
        // instead of completing.
        awaitCancellation()
    }
}
