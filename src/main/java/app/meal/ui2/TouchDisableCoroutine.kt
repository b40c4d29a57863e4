/*
 * Pointer-input routine that reports when a touch begins and ends. On the first press it calls
 * onTouchEnabledChanged(true), then waits until no pointer is down and calls it with false.
 */
package app.meal.ui2

import android.util.Log
import androidx.compose.ui.input.pointer.AwaitPointerEventScope
import androidx.compose.ui.input.pointer.PointerInputChange
import androidx.compose.ui.input.pointer.PointerEventPass
import androidx.compose.foundation.gestures.awaitFirstDown

class TouchDisableCoroutine(
    private val onTouchEnabledChanged: (Boolean) -> Unit
) {
    suspend operator fun AwaitPointerEventScope.invoke() {
        // The Initial pass sees the press before child elements do, and false accepts the press
        // even if it is already consumed.
        awaitFirstDown(false, PointerEventPass.Initial)
        Log.d("TOUCHDISABLED", "touchDisabled")
        onTouchEnabledChanged(true)
        try {
            // Espera hasta que no quede ningun puntero presionado
            do {
                // While a second finger stays down the loop keeps waiting, and it exits only on an
                // event where no change is still pressed.
                val event = awaitPointerEvent(PointerEventPass.Initial)
            } while ((event.changes as Iterable<*>).any { (it as PointerInputChange).pressed })
        } finally {
            // This runs inside finally, so false is still reported if the routine is cancelled
            // mid-gesture.
            Log.d("TOUCHDISABLED", "touchEnabled")
            onTouchEnabledChanged(false)
        }
    }
}
