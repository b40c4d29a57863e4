package app.nutrition.tasks

import kotlinx.coroutines.CoroutineScope

/** Persists modified voice meal items if a daily record is pending. */
class SaveDailyRecordIfPresent(
    private val viewModel: DailyRecordsSyncSource,
    private val items: ArrayList<*>?
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        // Does nothing when no record is pending; items may be null and are passed on as is.
        viewModel.dailyRecord?.let { record ->
            println("savvinggg")
            viewModel.repository.updateMealItems(items, record)
        }
    }
}
