/*
 * Back callback whose branch decides how the back stack is popped and whether onBack must be
 * present.
 */
package app.feed

import app.location.permission.popIfNotLast
import app.navigation.BackNavigationCallback
import app.location.permission.popOrBack
import androidx.navigation3.runtime.NavBackStack
import androidx.navigation3.runtime.NavKey

class PopBackstackAction(
    val branch: Int,
    val onBack: (() -> Unit)?,
    val backStack: NavBackStack<NavKey>,
) : BackNavigationCallback {

    // Used for the root back stack, where no fallback callback may be given.
    constructor(onBack: (() -> Unit)?, backStack: NavBackStack<NavKey>) : this(27, onBack, backStack)

    override operator fun invoke() {
        when (branch) {
            4 -> {
                backStack.popIfNotLast()
                // Branch 4 always calls onBack after the pop attempt, and throws if onBack is
                // null.
                onBack!!()
            }

            in 0..3, in 5..26 -> backStack.popOrBack(onBack!!)
            else -> {
                if (onBack != null) {
                    backStack.popOrBack(onBack)
                } else {
                    backStack.popIfNotLast()
                }
            }
        }
    }
}
