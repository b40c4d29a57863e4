package app.ui.lambdas

import android.view.KeyEvent

/** Key matching for the D-pad handling of the merged key callbacks. */
object KeyCodes {
    /** Whether [event] is for the Android key code [keyCode] (19 to 22 are the D-pad directions). */
    @JvmStatic
    fun matches(keyCode: Int, event: KeyEvent): Boolean = event.keyCode == keyCode
}
