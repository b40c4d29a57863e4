/*
 * Builds a copy of the daily record with its steps data replaced by the given steps, leaving the
 * original untouched, and passes that copy to the view model.
 */
package app.plan.coroutines

import com.dalrivo.technologies.Draleto.refactor.data.local.models.DailyRecord
import com.dalrivo.technologies.Draleto.refactor.data.local.models.StepsData

internal class AttachStepsToRecord(
    private val viewModel: PlanViewModel,
    private val record: DailyRecord,
    private val steps: StepsData
) {
    suspend fun collect() {
        val updated = record.copy(stepsData = steps)
        viewModel.updateDailyRecord(updated)
    }
}
