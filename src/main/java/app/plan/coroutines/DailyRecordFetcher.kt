package app.plan.coroutines

import com.dalrivo.technologies.Draleto.refactor.core.bases.Response
import com.dalrivo.technologies.Draleto.refactor.data.local.models.DailyRecord

class DailyRecordFetcher(private val viewModel: PlanViewModel, private val recordId: String) {
    // Loads a daily record by id and marks it as not generated
    suspend fun run(): DailyRecord? {
        // Errors are printed and become null, so callers cannot tell a failure from a missing
        // record.
        return when (val response = viewModel.dailyRecordRepository.fetchDailyRecord(recordId)) {
            is Response.Success<*> -> {
                (response.data as DailyRecord?)?.generated = false
                response.data as DailyRecord?
            }

            is Response.Error -> {
                response.failure.printStackTrace()
                null
            }
        }
    }
}
