package app.focus

import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.onFocusChanged

/** Compose UI's focus modifiers, called in their compiled (static) form. */
object FocusModifiers {

    /** Hands on to [androidx.compose.ui.focus.onFocusChanged]; [onFocusChanged] gets the FocusState. */
    fun onFocusChanged(modifier: Modifier, onFocusChanged: Function1<Any?, Any?>): Modifier =
        modifier.onFocusChanged { onFocusChanged(it) }
}
