package app.flow2

import androidx.compose.foundation.gestures.PressGestureScope
import androidx.compose.foundation.gestures.awaitFirstDown as awaitFirstPointerDown
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.pointer.AwaitPointerEventScope
import androidx.compose.ui.input.pointer.PointerEventPass
import androidx.compose.ui.input.pointer.PointerInputChange
import androidx.compose.ui.input.pointer.PointerInputScope

/**
 * Gesture helpers that the pointer-input handlers call with their scope as the first argument.
 */
object CoroutineHelper {

    /**
     * Detects taps in [scope]: the double-tap, long-press and tap handlers get the pointer
     * position, and [onPress] runs on every press (Compose's detectTapGestures).
     */
    suspend fun detectGestures(
        scope: PointerInputScope,
        onDoubleTap: (Offset) -> Any?,
        onLongPress: (Offset) -> Any?,
        onTap: (Offset) -> Any?,
        onPress: suspend PressGestureScope.(Offset) -> Unit,
    ) {
        scope.detectTapGestures(
            onDoubleTap = { onDoubleTap(it) },
            onLongPress = { onLongPress(it) },
            onPress = onPress,
            onTap = { onTap(it) },
        )
    }

    /**
     * Waits for the first pointer down of a gesture (Compose's awaitFirstDown), called with the gesture's
     * scope first, then requireUnconsumed (false: a down already consumed by another handler counts too) and
     * the pass it is seen in. A value of extension type, so the scope's restricted suspension allows the call.
     */
    val awaitFirstDown: suspend AwaitPointerEventScope.(Boolean, PointerEventPass) -> PointerInputChange =
        { requireUnconsumed, pass -> awaitFirstPointerDown(requireUnconsumed, pass) }
}
