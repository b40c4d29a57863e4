package app.text.span

import android.view.View
import kotlinx.coroutines.delay

/**
 * One guarded click, run in the caller's coroutine (ClickActionListener kind 8 launches it in the
 * fragment's lifecycle scope): [view] is disabled, [action] gets it, and after 500 ms, the pause
 * the app's other buttons wait before they take taps again, it is enabled. Guess: the pause
 * length, and that the clicked view is the action's argument.
 */
suspend fun runClickAction(view: View, action: (View) -> Any?) {
    view.isEnabled = false
    action(view)
    delay(500)
    view.isEnabled = true
}
