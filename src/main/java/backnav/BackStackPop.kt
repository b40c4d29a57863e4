package backnav

import androidx.navigation3.runtime.NavBackStack
import androidx.navigation3.runtime.NavKey

/**
 * The back action UiHelpersKt's CoachNavigationHost hands to NavDisplay as onBack (kind 7): drops the top route of
 * [backStack], as NavDisplay's own default onBack does (guess from the name).
 */
class BackStackPop(val backStack: NavBackStack<NavKey>, val kind: Int) : () -> Unit {
    override fun invoke() {
        backStack.removeLastOrNull()
    }
}
