/*
 * Packages a WeeklyStreakScreen call as a (Composer, Int) -> Unit function object, so the captured
 * items, view models, enabled flag, stroke width, dismiss callback and padding can be stored and
 * later run with a composer.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package app.plan

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import app.plan.coroutines.PlanViewModel
import app.menu.coroutines.UserDataViewModel as MenuSharedViewModel

class PlanContentLambda(
    val items: List<*>,
    val planViewModel: PlanViewModel,
    val menuSharedViewModel: MenuSharedViewModel,
    val enabled: Boolean,
    val strokeWidth: Float,
    val onDismiss: () -> Unit,
    changedFlags: Int,
    val padding: Int
) : (Composer, Int) -> Unit {
    /**
     * The changed argument given here is not passed on; WeeklyStreakScreen gets the same fixed
     * flag value on every call, and changedFlags from the constructor is not used either.
     */
    override fun invoke(composer: Composer, changed: Int) {
        val planViewModel = planViewModel
        val menuSharedViewModel = menuSharedViewModel
        val onDismiss = onDismiss
        WeeklyStreakScreen(
            items = items,
            planViewModel = planViewModel,
            menuSharedViewModel = menuSharedViewModel,
            enabled = enabled,
            strokeWidth = strokeWidth,
            onDismiss = onDismiss,
            composer = composer,
            // The recomposition flags for this call are fixed
            changed = updateChangedFlags(200265),
            padding = padding
        )
    }
}
