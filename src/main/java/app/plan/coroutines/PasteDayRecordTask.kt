/*
 * Publishes a record as the last paste-day action, raises the paste loading flag, then reloads
 * records for the selected date.
 */
package app.plan.coroutines

import app.planner.DailyRecordLastAction
import app.planner.DayUpdateType
import com.dalrivo.technologies.Draleto.refactor.data.local.models.DailyRecord
import java.util.Date

internal class PasteDayRecordTask(
    private val viewModel: PlanViewModel,
    private val record: DailyRecord
) {
    suspend fun run() {
        viewModel.pasteDayRecordFlow.value =
            DailyRecordLastAction(record, DayUpdateType.PASTE_DAY)
        viewModel.pasteLoading.value = true
        // The cast throws if the selected-date flow holds null or a non-Date value.
        viewModel.loadRecords(viewModel.selectedDateFlow.value as Date, false)
    }
}
