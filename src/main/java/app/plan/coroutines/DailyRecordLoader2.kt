/*
 * Fetches one daily record by ID and passes it to the view model when the repository returns a
 * DailyRecord; errors are only printed.
 */
package app.plan.coroutines

import com.dalrivo.technologies.Draleto.refactor.core.bases.Response
import com.dalrivo.technologies.Draleto.refactor.data.local.models.DailyRecord

class DailyRecordLoader2(
    private val viewModel: PlanViewModel,
    private val dailyRecordId: String,
    private val showProgress: Boolean
) {
    suspend fun load() {
        when (val response = viewModel.dailyRecordRepository.getDailyRecord(dailyRecordId)) {
            is Response.Success -> {
                // A success whose data is not a DailyRecord is dropped silently and leaves the
                // view model's state unchanged.
                val dailyRecord = response.data as? DailyRecord
                if (dailyRecord != null) {
                    viewModel.applyDailyRecord(dailyRecord, true, showProgress)
                }
            }
            is Response.Error -> {
                response.failure.printStackTrace()
            }
        }

    }
}
