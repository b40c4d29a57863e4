package app.priveria

import app.notifications4.setVisibleOrGone
import kotlinx.coroutines.delay

// Corrutina para ocultar el ComposeView después de un tiempo
suspend fun MealItemViewHolder3.hideComposeViewAfterDelay() {
    // Waits 5.2 seconds, then hides the Compose view.
    delay(5200)
    setVisibleOrGone(binding.composeView, false)
}
