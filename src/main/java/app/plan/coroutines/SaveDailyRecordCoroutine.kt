/*
 * Saves the given daily record and refreshes through the view model's static helper, passing false
 * and 14 as given; the scope argument is unused.
 */
package app.plan.coroutines

import com.dalrivo.technologies.Draleto.refactor.data.local.models.DailyRecord
import kotlinx.coroutines.CoroutineScope

class SaveDailyRecordCoroutine(
    private val viewModel: PlanViewModel,
    private val dailyRecord: DailyRecord
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        PlanViewModel.saveRecordAndRefresh(viewModel, dailyRecord, false, 14)
    }
}
