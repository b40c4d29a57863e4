/*
 * Passes a record to the logged-days updater and saves and syncs it only when the updater succeeds
 * with true; an error or false leaves it unsaved.
 */
package app.plan.coroutines

import com.dalrivo.technologies.Draleto.refactor.core.bases.Response
import com.dalrivo.technologies.Draleto.refactor.data.local.models.DailyRecord
import kotlinx.coroutines.CoroutineScope

suspend fun CoroutineScope.validatedRecordAction(viewModel: PlanViewModel, record: DailyRecord) {
    when (val result = viewModel.loggedDaysUpdater.invoke(record)) {
        is Response.Success -> if (result.data) {
            viewModel.saveRecordAndSync(record)
        }
        is Response.Error -> Unit
    }
}
