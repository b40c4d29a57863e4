package app.feed

import app.location.permission.PermissionShareHelpers
import r5.e_2

class PopBackstackAction(
    val branch: Int,
    val onBack: (() -> Unit)?,
    val backStack: e_2,
) : () -> Unit {

    // Used for the root back stack, where no fallback callback may be given.
    constructor(onBack: (() -> Unit)?, backStack: e_2) : this(27, onBack, backStack)

    override operator fun invoke() {
        when (branch) {
            4 -> {
                PermissionShareHelpers.pop(backStack)
                onBack!!()
            }

            in 0..3, in 5..26 -> PermissionShareHelpers.popOrGoBack(backStack, onBack!!)
            else -> {
                if (onBack != null) {
                    PermissionShareHelpers.popOrGoBack(backStack, onBack)
                } else {
                    PermissionShareHelpers.pop(backStack)
                }
            }
        }
    }
}
