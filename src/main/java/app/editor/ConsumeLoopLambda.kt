/*
 * Loops forever in the Initial pass, telling f for each pointer event whether it came from an
 * imprecise pointer.
 */
package app.editor

import androidx.compose.ui.input.pointer.AwaitPointerEventScope
import androidx.compose.ui.input.pointer.PointerEventPass
import input.isPrecisePointer

internal fun consumeLoopLambda(f: (Boolean) -> Unit): suspend AwaitPointerEventScope.() -> Unit = {
    while (true) {
        val event = awaitPointerEvent(PointerEventPass.Initial)
        f(!event.isPrecisePointer)
    }
}
