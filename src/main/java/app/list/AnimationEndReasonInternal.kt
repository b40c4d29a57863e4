package app.list

import androidx.compose.ui.input.pointer.PointerInputEventHandler
import androidx.compose.ui.input.pointer.PointerInputScope

/**
 * The pointer input of MessagesScreenKt's BottomSpacer: it waits for pointer events for as long as the box is shown
 * and never returns, so the box takes the touches on whatever it covers.
 */
object AnimationEndReasonInternal : PointerInputEventHandler {
    override suspend fun PointerInputScope.invoke() {
        awaitPointerEventScope {
            while (true) {
                awaitPointerEvent()
            }
        }
    }
}
