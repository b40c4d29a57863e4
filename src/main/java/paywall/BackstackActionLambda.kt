package paywall

import androidx.navigation3.runtime.NavBackStack
import androidx.navigation3.runtime.NavKey

/**
 * The back actions that the screens hosted by a [NavBackStack] are given besides their close
 * callback: kind 16 (Health Connect screen's back) and 17 (photo detail's back) leave their screen
 * by removing it from [backStack], never the last entry. Kinds 0 (pricing), 13 (manage group's
 * more options) and 15 (ranking) name no route at their call sites: inferred as the same plain
 * back step.
 */
class BackstackActionLambda(
    private val backStack: NavBackStack<NavKey>,
    val kind: Int,
) : () -> Unit {

    override fun invoke() {
        // Never pops the last remaining entry.
        if (backStack.size > 1) backStack.removeLastOrNull()
    }
}
