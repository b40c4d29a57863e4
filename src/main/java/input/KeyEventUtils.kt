package input

import androidx.compose.ui.input.key.KeyEventType
import androidx.compose.ui.input.key.type
import android.view.KeyEvent

/**
 * The key event helpers of Compose's KeyEvent_android file as the compiled key handlers call them
 * (MultiActionCallback tags 0 and 1), with the platform event and the event type in its compiled form.
 */
object KeyEventUtils {
    /** The type of [event] as the Int inside KeyEventType: 2 key down, 1 key up, 0 unknown. */
    @JvmStatic
    fun type(event: KeyEvent): Int = when (androidx.compose.ui.input.key.KeyEvent(event).type) {
        KeyEventType.KeyDown -> 2
        KeyEventType.KeyUp -> 1
        else -> 0
    }
}
