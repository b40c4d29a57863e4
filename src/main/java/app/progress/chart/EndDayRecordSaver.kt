/*
 * Loads today's daily record and saves a copy with didTapEndDay set to true, passing the record, a
 * one-entry field map for that flag and true to saveRecord.
 */
package app.progress.chart

import com.dalrivo.technologies.Draleto.refactor.core.bases.Response
import com.dalrivo.technologies.Draleto.refactor.data.local.models.DailyRecord
import java.util.Date

class EndDayRecordSaver(
    private val viewModel: ProgressTrackerViewModel
) {
    suspend fun run() {
        val result = viewModel.mealRepository.dataSource.getDailyRecord(Date())
        // An Error, or a Success whose data is null, ends run without saving anything.
        val record = when (result) {
            is Response.Success -> result.data ?: return
            is Response.Error -> return
        } as DailyRecord

        val updated = record.copy(didTapEndDay = true)
        val fields = hashMapOf<String, Any>(
            "didTapEndDay" to true
        )

        viewModel.nutritionScoreRepository.saveRecord(updated, fields, true)
    }
}
