/*
 * Holds the arguments of one saveDailyRecord call and passes them on unchanged when run is called,
 * in the caller's coroutine.
 */
package app.plan.coroutines

import com.dalrivo.technologies.Draleto.refactor.data.local.models.DailyRecord

class SaveRecordTask(
    private val viewModel: PlanViewModel,
    private val dailyRecord: DailyRecord,
    private val setupMeals: Boolean,
    private val notifyAdapters: Boolean,
    private val setupTags: Boolean,
) {
    suspend fun run() {
        viewModel.saveDailyRecord(dailyRecord, setupMeals, notifyAdapters, setupTags)
    }
}
