package app.list

import androidx.compose.ui.input.pointer.AwaitPointerEventScope
import androidx.compose.ui.input.pointer.PointerEventPass

class CollectActionsLambda {
    suspend operator fun AwaitPointerEventScope.invoke() {
        // consume every pointer change in the initial pass, forever
        while (true) {
            val event = awaitPointerEvent(PointerEventPass.Initial)
            val changes = event.changes
            changes.forEach { it.consume() }

        }
    }
}
