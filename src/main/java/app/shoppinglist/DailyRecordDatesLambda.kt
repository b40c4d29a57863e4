/*
 * Suspend function over a coroutine scope that sends each record's normalized registration date,
 * in list order, to the generator's tracker; an empty list makes no calls.
 */
package app.shoppinglist

import app.notifications4.DateUtils
import com.dalrivo.technologies.Draleto.refactor.data.local.models.DailyRecord
import kotlinx.coroutines.CoroutineScope

/**
 * Passes the registration date of each record to the tracker.
 */
class DailyRecordDatesLambda(
    private val records: List<DailyRecord>,
    private val outer: ShoppingListGenerator,
) : suspend (@ParameterName(name = "it") CoroutineScope) -> Unit {
    override suspend operator fun invoke(scope: CoroutineScope) {
        for (element in records) {
            // Dates are normalized before the tracker sees them.
            outer.tracker.updateDailyRecord(DateUtils.normalizeDate(element.realRegistrationDate))
        }
    }
}
