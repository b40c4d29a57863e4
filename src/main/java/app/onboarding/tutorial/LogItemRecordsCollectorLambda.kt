/*
 * Collects the sheet view model's records flow into a LogItemEventCollector that wraps a
 * LogItemSheetAction for the same sheet, staying suspended for as long as collection lasts.
 */
package app.onboarding.tutorial

import com.dalrivo.technologies.Draleto.refactor.ui.onBoarding.plannerTutorial.LogItemBottomSheet
import kotlinx.coroutines.CoroutineScope

class LogItemRecordsCollectorLambda(
    private val sheet: LogItemBottomSheet,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        sheet.viewModel.records.collect(
            LogItemEventCollector(LogItemSheetAction(sheet, 12), sheet, 10),
        )
    }
}
