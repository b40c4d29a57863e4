/*
 * Saves a daily record through DailyRecordSaver on the IO dispatcher, then logs the returned
 * Response back on the caller's context. Success writes a debug line, and Error logs its failure.
 * Nothing is returned, so callers see failures only in the log.
 */
package app.plan.coroutines

import android.util.Log
import com.dalrivo.technologies.Draleto.refactor.core.bases.Response
import com.dalrivo.technologies.Draleto.refactor.data.local.models.DailyRecord
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class SaveDailyRecordLambda(private val planViewModel: PlanViewModel, private val dailyRecord: DailyRecord) {

    suspend operator fun invoke() {
        val resultResponseProvider = withContext(Dispatchers.IO) {
            DailyRecordSaver(planViewModel, dailyRecord).save()
        }

        when (resultResponseProvider) {
            is Response.Success<*> -> {
                Log.d("PlanAdapter", "Se actualizo correctamente el daily record 2")

            }

            is Response.Error -> {
                Log.e("PlanAdapter", "Ocurrio el siguiente error", resultResponseProvider.failure)

            }

        }
    }
}
