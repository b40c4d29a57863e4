/*
 * Saves the record through the view model, and a null record is skipped so nothing is saved.
 */
package app.plan.coroutines

import com.dalrivo.technologies.Draleto.refactor.data.local.models.DailyRecord

internal class SaveRecordJob(
    private val viewModel: PlanViewModel,
    private val record: DailyRecord?
) {
    suspend fun collect() {
        record?.let { viewModel.saveDailyRecord(it) }
    }
}
