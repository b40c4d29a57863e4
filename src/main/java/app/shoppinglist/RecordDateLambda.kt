package app.shoppinglist

import app.notifications4.DateUtils
import com.dalrivo.technologies.Draleto.refactor.data.local.models.DailyRecord
import kotlinx.coroutines.CoroutineScope

/**
 * Passes the registration date of a single record to the tracker.
 */
class RecordDateLambda(
    private val outer: ShoppingListGenerator,
    private val dailyRecord: DailyRecord,
) : suspend (@ParameterName(name = "it") CoroutineScope) -> Unit {
    override suspend operator fun invoke(scope: CoroutineScope) {
        // The date is normalized the same way as in the batch version, so both report matching
        // keys.
        outer.tracker.updateDailyRecord(DateUtils.normalizeDate(dailyRecord.realRegistrationDate))
    }
}
