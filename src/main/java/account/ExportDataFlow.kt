/*
 * Logs an exportData analytics event, exports daily records for the given body through the export
 * use case, then posts that response to exportDailyRecordsUser.
 */
package account

import app.sync3.AnalyticsLogger.Companion.logEvent
import kotlinx.coroutines.CoroutineScope

suspend fun CoroutineScope.exportDataFlow(viewModel: AccountViewModel, body: String?) {

        val exportUseCase = viewModel.exportForEmail
        logEvent(exportUseCase.analyticsRepository.getAnalytics(), "exportData")
        val response = exportUseCase.ireUser.exportDailyRecordsUser(body)
        println("responseeee ${response}")
        viewModel.exportDailyRecordsUser.postValue(response)

}
