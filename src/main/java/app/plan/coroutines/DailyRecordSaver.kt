/*
 * Saves the given daily record through the repositories held by the view model's save use case and
 * returns their response unchanged.
 */
package app.plan.coroutines

import com.dalrivo.technologies.Draleto.refactor.core.bases.Response
import com.dalrivo.technologies.Draleto.refactor.data.local.models.DailyRecord

class DailyRecordSaver(
    private val viewModel: PlanViewModel,
    private val dailyRecord: DailyRecord
) {
    suspend fun save(): Response<*> {
        val repositories = viewModel.saveDailyRecordUseCase.repositories
        return repositories.saveDailyRecord(dailyRecord)
    }
}
