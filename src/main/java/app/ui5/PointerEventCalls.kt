package app.ui5

import androidx.compose.ui.input.pointer.AwaitPointerEventScope
import androidx.compose.ui.input.pointer.PointerEvent
import androidx.compose.ui.input.pointer.PointerEventPass

/**
 * The next pointer event of this gesture in [pass] ([AwaitPointerEventScope.awaitPointerEvent]), under the
 * name the press handlers of this package call it (syncState).
 */
suspend fun AwaitPointerEventScope.awaitEvent(pass: PointerEventPass): PointerEvent = awaitPointerEvent(pass)
