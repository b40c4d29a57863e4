package app.ui.callbacks2

import androidx.navigation3.runtime.NavBackStack
import androidx.navigation3.runtime.NavKey

/**
 * The close and back callbacks of the Compose screens that a [NavBackStack] hosts (paywall flow,
 * cancel survey, import steps, location selector, profile created, Health Connect settings, feed):
 * each one leaves its screen by removing it from [backStack], never the last entry, so the host
 * keeps a screen to show.
 *
 * The kinds that the callers name as close or back (0, 1, 2, 3, 7, 11, 12, 15, 18, 22, 24, 26, 28,
 * 29) pop their screen, as their parameter names say. The continue/done kinds (4, 5, 13, 23, 25,
 * 27) name no route to go on to at their call sites: inferred as the plain thing of leaving the
 * step, back to the screen that opened it.
 */
class BackstackCloseLambda(
    private val backStack: NavBackStack<NavKey>,
    val kind: Int,
) : () -> Unit {

    override fun invoke() {
        // Never pops the last remaining entry.
        if (backStack.size > 1) backStack.removeLastOrNull()
    }
}
