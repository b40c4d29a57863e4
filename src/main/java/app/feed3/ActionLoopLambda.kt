/*
 * Swallows pointer input: the loop never ends on its own, and consuming each change in the Initial
 * pass leaves it already consumed for handlers in later passes.
 */
package app.feed3

import androidx.compose.ui.input.pointer.AwaitPointerEventScope
import androidx.compose.ui.input.pointer.PointerEventPass

class ActionLoopLambda {

    // Consumes every pointer change in the Initial pass, forever
    suspend fun AwaitPointerEventScope.invokeSuspend() {
            while (true) {
                val event = awaitPointerEvent(pass = PointerEventPass.Initial)
                event.changes.forEach { change ->
                    change.consume()
                }
            }
    }
}
