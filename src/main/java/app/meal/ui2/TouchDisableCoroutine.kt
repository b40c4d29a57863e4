package app.meal.ui2

import android.util.Log
import androidx.compose.ui.input.pointer.AwaitPointerEventScope
import androidx.compose.ui.input.pointer.PointerInputChange
import androidx.compose.ui.input.pointer.PointerEventPass

class TouchDisableCoroutine(
    private val onTouchEnabledChanged: (Boolean) -> Unit
) : suspend (AwaitPointerEventScope) -> Unit {
    /**
     * Sets the flag to true as soon as a press is seen, and clears it only after every pointer is
     * up.
     */
    override suspend fun invoke(scope: AwaitPointerEventScope) {
        o0.z2_2.b(scope, false, PointerEventPass.Initial)
        Log.d("TOUCHDISABLED", "touchDisabled")
        onTouchEnabledChanged(true)
        try {
            // Espera hasta que no quede ningun puntero presionado
            do {
                // Events are read in the Initial pass, so this runs before children see the
                // gesture.
                val event = scope.awaitPointerEvent(PointerEventPass.Initial)
            } while ((event.changes as Iterable<*>).any { (it as PointerInputChange).pressed })
        } finally {
            // The finally block clears the flag even when the gesture is cancelled, so touch
            // cannot stay disabled.
            Log.d("TOUCHDISABLED", "touchEnabled")
            onTouchEnabledChanged(false)
        }
    }
}
