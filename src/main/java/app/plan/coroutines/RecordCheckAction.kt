/*
 * Runs the perfect-day streak use case on a record and saves and syncs the record only when it
 * reports true; an error or false leaves it unsaved.
 */
package app.plan.coroutines

import com.dalrivo.technologies.Draleto.refactor.core.bases.Response
import com.dalrivo.technologies.Draleto.refactor.data.local.models.DailyRecord
import kotlinx.coroutines.CoroutineScope

suspend fun CoroutineScope.recordCheckAction(viewModel: PlanViewModel, record: DailyRecord) {
    when (val result = viewModel.perfectDayStreakUseCase.invoke(record)) {
        is Response.Success -> if (result.data) {
            viewModel.saveRecordAndSync(record)
        }
        is Response.Error -> Unit
    }
}
