@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package app.lambdas

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import app.progress.actions.ComposeCallback
import app.ui.callbacks2.ScreenCallback
import com.dalrivo.technologies.Draleto.refactor.core.bases.ComposeParams
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.User

/*
 * The restart blocks of GoalScreensKt's composables: each recomposes its composable with the
 * arguments it was last called with, forcing the changed bit (changed or 1) as compiled Compose
 * restart scopes do.
 */

class UnitToggleRestart(
    val switchedToMetric: Boolean,
    val user: User,
    val composeParams: ComposeParams,
    val onToggle: ScreenCallback?,
    val changed: Int,
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, force: Int) =
        showUnitToggle(switchedToMetric, user, composeParams, onToggle, composer, updateChangedFlags(changed or 1))
}

class CaloriesEditorRestart(
    val user: User,
    val switchedToMetric: Boolean,
    val targetCaloriesLoss: Double,
    val composeParams: ComposeParams,
    val onCaloriesUpdated: (Double) -> Unit,
    val changed: Int,
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, force: Int) =
        showCaloriesEditor(user, switchedToMetric, targetCaloriesLoss, composeParams, onCaloriesUpdated, composer, updateChangedFlags(changed or 1))
}

/** [kind] names the call site (19: the early return with no user loaded, 20: the end of the content); both recompose showPlanContent. */
class PlanContentRestart(
    val composeParams: ComposeParams,
    val changed: Int,
    val kind: Int,
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, force: Int) =
        showPlanContent(composeParams, composer, updateChangedFlags(changed or 1))
}

class PremiumBadgeRestart(
    val user: User,
    val switchedToMetric: Boolean,
    val switchedToCalories: Boolean,
    val switchLabel: ComposeCallback?,
    val changed: Int,
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, force: Int) =
        showPremiumBadge(user, switchedToMetric, switchedToCalories, switchLabel, composer, updateChangedFlags(changed or 1))
}
