/*
 * Renders one of two composables for a daily record and user when invoked with a Composer as the
 * first argument: kind 0 draws the registration-date header, and any other kind draws the
 * nutrition score summary. The second argument is ignored, and the result is always Unit.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package app.progress.actions

import app.calendar.pager.NutritionScoreComposables
import androidx.compose.runtime.Composer
import com.dalrivo.technologies.Draleto.refactor.data.local.models.DailyRecord
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.User
import kotlin.Function2
import androidx.compose.runtime.updateChangedFlags

class DailyRecordShareLambda(val dailyRecord: DailyRecord, val user: User, changed: Int, val kind: Int) : Function2<Any?, Any?, Any?> {
    override fun invoke(p1: Any?, p2: Any?): Any? =
        when (kind) {
            0 -> {
                (@androidx.compose.runtime.Composable { registrationDateHeader(dailyRecord, user) } as (Composer, Int) -> Unit)(p1 as Composer, updateChangedFlags(1))
                Unit
            }

            else -> {
                NutritionScoreComposables.NutritionScoreSummary(dailyRecord, user, p1 as Composer, updateChangedFlags(1))
                Unit
            }
        }
}
