package account

import analytics.logEvent
import jm.F_2

suspend fun F_2.exportDataFlow(viewModel: AccountViewModel, body: String?) {

        val exportUseCase = viewModel.exportForEmail
        // The event is logged before the export runs, so it is recorded even if the export fails.
        logEvent(exportUseCase.analyticsRepository.getAnalytics(), "exportData")
        val response = exportUseCase.ireUser.exportDailyRecordsUser(body)
        println("responseeee ${response}")
        // Posts the raw response, whatever its shape, to the shared state.
        viewModel.exportDailyRecordsUser.value = response

}
