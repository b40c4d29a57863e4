package app.meal.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import com.dalrivo.technologies.Draleto.refactor.core.bases.ComposeParams
import com.dalrivo.technologies.Draleto.refactor.ui.progressTab.profile.domain.FetchDailyRecordStreaksDataUseCase.StreaksDataResponse

/**
 * The streak screen's composables under their compiled class name, in the (..., composer, changed) form the feed's
 * DispatchLambda (cases 3 and 4) calls them.
 */
object StreakScreens {
    /** The streak calendar: [app.meal.ui.StreakCalendar]. */
    @JvmStatic
    fun StreakCalendar(modifier: Modifier, composeParams: ComposeParams, composer: Composer, changed: Int) =
        (@Composable { app.meal.ui.StreakCalendar(modifier, composeParams) } as (Composer, Int) -> Unit)(composer, 0)

    /** The logged and streak days row: [app.meal.ui.StreaksContent]. */
    @JvmStatic
    fun StreaksContent(composeParams: ComposeParams, response: StreaksDataResponse?, composer: Composer, changed: Int) =
        (@Composable { app.meal.ui.StreaksContent(composeParams, response) } as (Composer, Int) -> Unit)(composer, 0)
}
