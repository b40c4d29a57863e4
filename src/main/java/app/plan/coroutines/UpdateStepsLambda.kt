/*
 * Stores the steps data on a copy of the daily record and passes that copy to the view model's
 * updateDailyRecord.
 */
package app.plan.coroutines

import com.dalrivo.technologies.Draleto.refactor.data.local.models.DailyRecord
import com.dalrivo.technologies.Draleto.refactor.data.local.models.StepsData

internal suspend fun updateStepsLambda(viewModel: PlanViewModel, dailyRecord: DailyRecord, stepsData: StepsData) {
    viewModel.updateDailyRecord(dailyRecord.copy(stepsData = stepsData))
}
