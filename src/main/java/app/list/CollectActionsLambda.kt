package app.list

import app.pointer.FlowCollector
import app.pointer.PointerEventPass

class CollectActionsLambda : suspend (FlowCollector) -> Unit {
    override suspend fun invoke(scope: FlowCollector) {
        // consume every pointer change in the initial pass, forever
        while (true) {
            val event = scope.awaitPointerEvent(PointerEventPass.Initial)
            val changes = event.changes
            changes.forEach { it.consume() }

        }
    }
}
