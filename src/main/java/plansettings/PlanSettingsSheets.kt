package plansettings

import androidx.compose.runtime.Composer
import app.calories.ConfigurePlanViewModel
import app.lambdas.showCalorieDeficitCard
import com.dalrivo.technologies.Draleto.refactor.core.bases.ComposeParams
import com.dalrivo.technologies.Draleto.refactor.data.local.models.DailyRecord
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.User

/**
 * The plan's calorie and goal settings sheet as app.eltelix.ScreenLambda's sheet bodies call it
 * (kind 16, the goal screen's record sheet, and the plan-tab settings bodies): the tree's
 * app.lambdas.showCalorieDeficitCard, which takes the same eleven arguments (user, daily record,
 * params, ConfigurePlanViewModel, three flags, the change callback, composer, changed, changed1)
 * and reads changed1 bits 16/32/64 as "flag at its default" just as the callers pass them (48 in
 * kind 16, 64 in the plan-tab bodies).
 */
object PlanSettingsSheets {
    @JvmStatic
    fun settingsSheet(
        user: User?,
        currentDailyRecord: DailyRecord,
        composeParams: ComposeParams,
        planViewModel: ConfigurePlanViewModel?,
        firstFlag: Boolean,
        secondFlag: Boolean,
        thirdFlag: Boolean,
        onChange: ((Double) -> Unit)?,
        composer: Composer?,
        changed: Int,
        changed1: Int,
    ) = showCalorieDeficitCard(
        user, currentDailyRecord, composeParams, planViewModel, firstFlag, secondFlag, thirdFlag,
        onChange, composer, changed, changed1,
    )
}
