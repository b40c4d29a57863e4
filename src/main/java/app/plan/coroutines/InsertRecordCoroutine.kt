/*
 * Inserts a daily record through the view model on the IO dispatcher, printing a fixed message on
 * success or the failure on error.
 */
package app.plan.coroutines

import com.dalrivo.technologies.Draleto.refactor.core.bases.Response
import com.dalrivo.technologies.Draleto.refactor.data.local.models.DailyRecord
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun insertRecord(viewModel: PlanViewModel, record: DailyRecord) {
    // withContext returns the Response from insertDay, so the when branches run back on the
    // caller's dispatcher.
    when (val result = withContext(Dispatchers.IO) {
        viewModel.insertDay(record)
    }) {
        is Response.Success<*> -> println("health connect insert nutrition and hydration data")
        is Response.Error -> println(result.failure)
    }
}
