package app.input

import androidx.compose.ui.Modifier
import androidx.compose.ui.input.pointer.PointerInputEventHandler
import androidx.compose.ui.input.pointer.pointerInput

/** Compose UI's pointerInput modifier in the call form the compiled composables use (the modifier passed first). */
object PointerInputModifiers {

    /** Modifier.pointerInput(key, handler): the handler restarts only when [key] changes. */
    @JvmStatic
    fun pointerInput(modifier: Modifier, key: Any?, handler: PointerInputEventHandler): Modifier =
        modifier.pointerInput(key, handler)
}
