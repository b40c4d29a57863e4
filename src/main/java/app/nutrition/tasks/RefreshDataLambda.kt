/*
 * Asks the data source reached through the view model's date helper to refresh.
 */
package app.nutrition.tasks

import kotlinx.coroutines.CoroutineScope

/** Triggers a data refresh. */
class RefreshDataLambda(
    private val viewModel: DailyRecordsSyncSource
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        viewModel.dateHelper.source.refreshData()
    }
}
