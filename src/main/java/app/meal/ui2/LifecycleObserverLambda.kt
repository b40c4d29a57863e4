/*
 * Holds an owner and a lifecycle so DiaryScreen can run later as a composable callback. It ignores
 * the caller's int and passes a fixed changed-flag value instead.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package app.meal.ui2

import androidx.lifecycle.Lifecycle
import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags

class LifecycleObserverLambda(
    val owner: DiaryRouteOwner,
    val lifecycle: Lifecycle,
    changed: Int,
    val kind: Int,
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, unused: Int) {
        DiaryScreen(owner = owner, lifecycle = lifecycle, composer, updateChangedFlags(513))
    }
}
