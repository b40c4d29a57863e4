package app.meal.ui2

import android.util.Log
import androidx.compose.ui.input.pointer.AwaitPointerEventScope
import androidx.compose.ui.input.pointer.PointerInputChange

class TouchDisableCoroutine(
    private val onTouchEnabledChanged: (Boolean) -> Unit
) : suspend (AwaitPointerEventScope) -> Unit {
    /**
     * Sets the flag to true as soon as a press is seen, and clears it only after every pointer is
     * up.
     */
    override suspend fun invoke(scope: AwaitPointerEventScope) {
        o0.z2_2.b(scope, false, H1.o.Initial)
        Log.d("TOUCHDISABLED", "touchDisabled")
        onTouchEnabledChanged(true)
        try {
            // Espera hasta que no quede ningun puntero presionado
            do {
                // Events are read in the Initial pass, so this runs before children see the
                // gesture.
                val event = scope.b(H1.o.Initial)
            } while ((event.a as Iterable<*>).any { (it as PointerInputChange).d })
        } finally {
            // The finally block clears the flag even when the gesture is cancelled, so touch
            // cannot stay disabled.
            Log.d("TOUCHDISABLED", "touchEnabled")
            onTouchEnabledChanged(false)
        }
    }
}
