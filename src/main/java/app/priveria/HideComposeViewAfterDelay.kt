/*
 * Waits 5200 ms in a coroutine, then hides the owner's composeView; if the coroutine is cancelled
 * during the wait, the view stays shown.
 */
package app.priveria

import app.notifications4.setVisibleOrGone
import kotlinx.coroutines.delay

class HideComposeViewAfterDelay(
    private val owner: ConstraintDayHolder
) {
    suspend fun hideAfterDelay() {
        delay(5200)
        owner.binding.composeView.setVisibleOrGone(false)
    }
}
