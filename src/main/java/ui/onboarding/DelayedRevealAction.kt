package ui.onboarding

import kotlinx.coroutines.delay
import app.notifications4.setVisibleOrGone

class DelayedRevealAction(
    private val owner: OnBoardingAdapter,
    val target: ChatUiState
) {

    suspend fun reveal() {
        // Wait 2 seconds before revealing the view
        delay(2000)
        // The fragment is told first, then progress animates, then the container shows.
        owner.fragment.onRevealDelayElapsed()
        owner.animateProgress()
        target.binding.container.setVisibleOrGone(true)
    }
}
