package ui.onboarding

import kotlinx.coroutines.delay
import app.notifications4.setVisibleOrGone
import app.ui.onboarding.ProgressAnimatable
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

class DelayedRevealAction(
    private val owner: OnBoardingAdapter,
    val target: ChatUiState
) {

    suspend fun reveal() {
        // Wait 2 seconds before revealing the view
        delay(2000)
        // The fragment is told first, then progress animates, then the container shows.
        (owner.fragment as? ProgressAnimatable)?.animateProgress()
        owner.animateProgress()
        target.binding.container.setVisibleOrGone(true)
    }
}

/**
 * The launch-block form of [DelayedRevealAction] that OnBoardingAdapter's macro card passes to
 * launch (the compiled creation form: owner, holder and a null completion).
 */
@Suppress("UNUSED_PARAMETER")
fun OnBoardingCoroutine(
    owner: OnBoardingAdapter,
    target: ChatUiState,
    completion: Continuation<*>?
): suspend CoroutineScope.() -> Unit = {
    DelayedRevealAction(owner, target).reveal()
}
