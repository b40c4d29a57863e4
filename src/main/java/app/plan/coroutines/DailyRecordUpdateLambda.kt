/*
 * Saves a daily record with an amount through DailyRecordSaver2 on the IO dispatcher, then logs
 * the outcome in the caller's context. Callers get no result back, because success and error are
 * only logged.
 */
package app.plan.coroutines

import android.util.Log
import com.dalrivo.technologies.Draleto.refactor.core.bases.Response
import com.dalrivo.technologies.Draleto.refactor.data.local.models.DailyRecord
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class DailyRecordUpdateLambda(
    private val viewModel: PlanViewModel,
    private val dailyRecord: DailyRecord,
    private val amount: Double,
) {
    suspend operator fun invoke() {
        val result = withContext(Dispatchers.IO) {
            DailyRecordSaver2(viewModel, dailyRecord, amount).save()
        }
        // Error responses are not rethrown, but an exception thrown by save itself still
        // propagates out of withContext.
        when (result) {
            is Response.Success<*> -> {
                Log.d("PlanAdapter", "Se actualizo correctamente el daily record 1")
            }
            is Response.Error -> {
                Log.e("PlanAdapter", "Ocurrio el siguiente error", result.failure)
            }
        }
    }
}
