/*
 * Waits 350 ms, then reloads the fragment's day pager with newly built pager data whose day record
 * is taken from a successful response.
 */
package app.mealplan

import kotlinx.coroutines.CoroutineScope
import com.dalrivo.technologies.Draleto.refactor.core.bases.Response
import com.dalrivo.technologies.Draleto.refactor.data.local.models.DailyRecord
import kotlinx.coroutines.delay

class DelayedRecordUpdate (private val owner: MealPlanBuilderDayFragment, private val response: Response.Success<Any?>) : suspend (CoroutineScope) -> Unit  {
    override suspend fun invoke(scope: CoroutineScope) {
        delay(350)
        // The data must be a Pair whose second value is a non-null DailyRecord, or the cast
        // throws; a null adapter skips the reload.
        owner.adapter?.reloadDailyRecords(
            owner.buildRecordPagerData().copy(
                dailyRecord = (response.data as Pair<*, *>).second!! as DailyRecord
            )
        )
    }
}
