/*
 * Waits 5200 ms, the same length as the holder's fadeOut, then hides its focus highlight view.
 */
package app.compose

import app.notifications4.setVisibleOrGone
import kotlinx.coroutines.delay

class FocusAnimationCoroutine(val holder: MealItemViewHolder2) {
    suspend fun animate() {
        delay(5200L)
        holder.binding.focusAnimationView.setVisibleOrGone(false)
    }
}
