package app.list

import kotlinx.coroutines.flow.FlowCollector
import androidx.compose.ui.input.pointer.PointerEventPass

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
