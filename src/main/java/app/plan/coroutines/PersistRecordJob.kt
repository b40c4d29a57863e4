/*
 * Hands the record to the view model's persistDailyRecord, with no result checked or returned.
 */
package app.plan.coroutines

import com.dalrivo.technologies.Draleto.refactor.data.local.models.DailyRecord

internal class PersistRecordJob(
    private val viewModel: PlanViewModel,
    private val record: DailyRecord
) {
    suspend fun collect() {
        viewModel.persistDailyRecord(record)
    }
}
