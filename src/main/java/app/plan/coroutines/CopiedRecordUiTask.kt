package app.plan.coroutines

import app.planner.DailyRecordLastAction
import app.planner.DayUpdateType
import com.dalrivo.technologies.Draleto.refactor.data.local.models.DailyRecord

/**
 * The last step of pasting the copied day's meals (SyncDailyRecordTask, on the main thread): the
 * day as it was before the paste ([record]) becomes the last change of the day, so that the
 * paste can be undone, as PasteDayRecordTask publishes a pasted day.
 */
class CopiedRecordUiTask(
    private val viewModel: PlanViewModel,
    private val record: DailyRecord,
) {
    operator fun invoke() {
        viewModel.pasteDayRecordFlow.value = DailyRecordLastAction(record, DayUpdateType.PASTE_DAY)
    }
}
