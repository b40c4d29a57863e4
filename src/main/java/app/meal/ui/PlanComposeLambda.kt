/*
 * Wraps one of two streak sections as a plain two-argument function, so it can be stored and
 * called later with a composer. A nonzero kind renders StreakDaysSection and zero renders
 * LoggedDaysSection. Each gets the captured modifier, params and streak response.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package app.meal.ui

import androidx.compose.runtime.Composer
import kotlin.Function2
import kotlin.Unit
import com.dalrivo.technologies.Draleto.refactor.core.bases.ComposeParams as Params
import com.dalrivo.technologies.Draleto.refactor.ui.progressTab.profile.domain.FetchDailyRecordStreaksDataUseCase.StreaksDataResponse as Response
import androidx.compose.ui.Modifier
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.runtime.Composable

class PlanComposeLambda(
    private val state: Modifier,
    private val composeParams: Params,
    private val response: Response,
    private val changedBits: Int,
    private val kind: Int,
) : Function2<Composer?, Int, Unit> {
    override fun invoke(p1: Composer?, p2: Int) {
        (@Composable {
        if (kind != 0) {
            // The incoming composer must be non-null. The changed flags get their lowest bit set,
            // so Compose treats the call as forced rather than skippable.
            StreakDaysSection(state, composeParams, response, p1, updateChangedFlags(changedBits or 1))
        } else {
            LoggedDaysSection(state, composeParams, response, p1, updateChangedFlags(changedBits or 1))
        }
        } as (Composer, Int) -> Unit)(p1!!, 0)
    }
}
