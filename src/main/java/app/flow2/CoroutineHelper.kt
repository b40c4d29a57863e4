package app.flow2

import androidx.compose.foundation.gestures.PressGestureScope
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.ui.geometry.Offset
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
}
