/*
 * Runs the view model's record sync for one daily record, passing false.
 */
package app.plan.coroutines

import com.dalrivo.technologies.Draleto.refactor.data.local.models.DailyRecord

internal class SyncRecordTask(
    private val viewModel: PlanViewModel,
    private val record: DailyRecord
) {
    suspend fun run() {
        viewModel.syncRecord(record, false)
    }
}
