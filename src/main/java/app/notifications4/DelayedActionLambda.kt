/*
 * Runs as a LaunchedEffect block. When the keyboard shows, it sets the flag. When the keyboard
 * hides and the flag was set, it waits 100 ms and then clears focus if hideWhenDone.
 */
package app.notifications4

import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

class DelayedActionLambda(
    private val forceShow: Boolean,
    private val hideWhenDone: Boolean,
    private val scrollState: FocusManager,
    private val visibleState: MutableState<Boolean>
) : suspend (CoroutineScope) -> Unit {

    override suspend operator fun invoke(coroutineScope: CoroutineScope) {


        if (forceShow) {
            visibleState.value = true
        } else {
            if (!visibleState.value) return

            // Cancelling the effect during this wait skips clearFocus.
            delay(100L)

            if (hideWhenDone) {
                scrollState.clearFocus()
            }
        }

    }

}
