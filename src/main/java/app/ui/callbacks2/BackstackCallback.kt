package app.ui.callbacks2

import androidx.navigation3.runtime.NavBackStack
import androidx.navigation3.runtime.NavKey
import kotlin.jvm.internal.Ref

/**
 * The third click of the cancel-flow screens (plan section, PriveRia, ZalveTia, cancellation
 * offer), built with the screen's shared view-model [holder], its [backStack] and a [kind].
 * Guess: like [BackstackCloseLambda], it leaves the step by removing its screen, never the last entry.
 */
class BackstackCallback(
    val holder: Ref.ObjectRef<*>,
    private val backStack: NavBackStack<NavKey>,
    val kind: Int,
) : () -> Unit {

    override fun invoke() {
        if (backStack.size > 1) backStack.removeLastOrNull()
    }
}
