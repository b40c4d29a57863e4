/*
 * Inside a pointer-input scope, waits for the first press and turns the share view model's
 * draggable flag off. It then turns the flag back on 500 ms after every pointer is released. If
 * shareViewModel is null, both writes are skipped.
 */
package app.progress.actions

import android.util.Log
import androidx.compose.foundation.gestures.awaitFirstDown
import androidx.compose.ui.input.pointer.AwaitPointerEventScope
import androidx.compose.ui.input.pointer.PointerEventPass
import com.dalrivo.technologies.Draleto.refactor.core.bases.ComposeParams
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

suspend fun AwaitPointerEventScope.BoxPointerDownHandler(
    params: ComposeParams,
    scope: CoroutineScope,
) {

    val down = awaitFirstDown()

    params.shareViewModel?.isDraggable?.value = false
    Log.d("BWC_PointerInput", "BoxWithConstraints DOWN (id: ${down.id}). Setting Draggable FALSE.")

    var event = awaitPointerEvent(PointerEventPass.Main)
    // The loop ends only when no change is pressed, so with several fingers down, dragging stays
    // disabled until the last finger lifts.
    while (event.changes.any { it.pressed }) {
        event = awaitPointerEvent(PointerEventPass.Main)
    }
    // The delay runs in a separate coroutine, so this handler returns at once and the log below
    // prints before the flag flips.
    scope.launch {
        delay(500)
        params.shareViewModel?.isDraggable?.value = true
    }
    Log.d("BWC_PointerInput", "BoxWithConstraints UP/CANCELLED. Setting Draggable TRUE.")
}
