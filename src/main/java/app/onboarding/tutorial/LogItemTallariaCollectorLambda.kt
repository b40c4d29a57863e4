package app.onboarding.tutorial

import com.dalrivo.technologies.Draleto.refactor.ui.onBoarding.plannerTutorial.LogItemBottomSheet
import kotlinx.coroutines.CoroutineScope

/**
 * Collects the tallaria flow until the flow completes or the scope is cancelled.
 */
class LogItemTallariaCollectorLambda(
    private val sheet: LogItemBottomSheet,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        sheet.viewModel.tallaria.collect(
            LogItemEventCollector(LogItemSheetAction(sheet, 13), sheet, 11),
        )
    }
}
