package app.plan.coroutines

import app.planner.DailyRecordLastAction
import app.planner.DayUpdateType
import com.dalrivo.technologies.Draleto.refactor.data.local.models.DailyRecord

internal fun PasteMealAction(viewModel: PlanViewModel, dailyRecord: DailyRecord) {
    // Publishes the record with the paste-meal type so observers see which update happened last.
    viewModel.dailyRecordActions.value = DailyRecordLastAction(dailyRecord, DayUpdateType.PASTE_MEAL)
}
