package app.progress.actions

import androidx.compose.runtime.Composer
import app.ui.compose2.UiHelpersKt.updateChangedFlags
import com.dalrivo.technologies.Draleto.refactor.core.bases.ComposeParams
import com.dalrivo.technologies.Draleto.refactor.data.local.models.DailyRecord
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.User
import androidx.compose.ui.Modifier

/**
 * Restart block of [showCaloriesCard]: recomposes the calories card with the same record, user,
 * sizes and params (the compiled form hands it the arguments and their changed flags).
 */
class CaloriesCardRestart(
    val record: DailyRecord,
    val user: User,
    val widthCard: Int,
    val cardWidthDp: Float,
    val composeParams: ComposeParams,
    val changed: Int,
) : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, changedFlags: Int) {
        showCaloriesCard(record, user, widthCard, cardWidthDp, composeParams, composer, updateChangedFlags(changed or 1))
    }
}

/**
 * Restart block of [showStreakCard]: recomposes the streak card with the same modifier, params,
 * alpha and state; [defaults] is the compiled form's default-argument mask (none of the
 * parameters has a default, so it is always 0).
 */
class StreakCardRestart(
    val modifier: Modifier,
    val composeParams: ComposeParams,
    val alpha: Float,
    val value: CreatePriveRiaState,
    val changed: Int,
    val defaults: Int,
) : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, changedFlags: Int) {
        showStreakCard(modifier, composeParams, alpha, value, composer, updateChangedFlags(changed or 1))
    }
}
