package backstack

import androidx.navigation3.runtime.NavBackStack
import androidx.navigation3.runtime.NavKey

/**
 * The back action of the coach's navigation display and screens (UiLambda: kind 22 the display's
 * onBack, 13 the coach screen's, 25 the chat screen's). Guess: the top route of [backStack] is
 * dropped while another one lies under it; from the last route [onBack] leaves the coach.
 */
class BackCallback(
    @JvmField val kind: Int,
    @JvmField val onBack: Function0<*>?,
    @JvmField val backStack: NavBackStack<NavKey>?,
) : () -> Unit {
    override fun invoke() {
        val backStack = backStack
        if (backStack != null && backStack.size > 1) {
            backStack.removeLastOrNull()
        } else {
            onBack?.invoke()
        }
    }
}
