package app.plan.coroutines

import app.planner.DailyRecordLastAction
import app.planner.DayUpdateType
import com.dalrivo.technologies.Draleto.refactor.data.local.models.DailyRecord

internal fun PasteMealAction(viewModel: PlanViewModel, dailyRecord: DailyRecord) {
    // Publishes the record with the paste-meal type so observers see which update happened last.
    viewModel.dailyRecordActions.value = DailyRecordLastAction(dailyRecord, DayUpdateType.PASTE_MEAL)
}

/**
 * [PasteMealAction] under the name the past-meal paste (PastMealReplaceAction) calls it by, with the record as it was
 * before the paste, so that the paste can be undone.
 */
internal fun hourListRenderer(viewModel: PlanViewModel, dailyRecord: DailyRecord) = PasteMealAction(viewModel, dailyRecord)
