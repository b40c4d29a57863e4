/*
 * Collects the shared view model's confirmation events for the log sheet, passing each one through
 * a TutorialStepFilter that wraps a LogItemEventCollector.
 */
package app.onboarding.tutorial

import com.dalrivo.technologies.Draleto.refactor.ui.onBoarding.plannerTutorial.LogItemBottomSheet
import kotlinx.coroutines.CoroutineScope

class LogSheetConfirmationEventsCollector(val sheet: LogItemBottomSheet) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(p1: CoroutineScope) {
        val confirmationEventsFlow = sheet.sharedViewModel().confirmationEvents
        val baseCollector = LogItemEventCollector(sheet, 11)
        // The filter gets 9 while the base collector gets 11, so the two numbers are set
        // separately here, unlike the amount, item, result, search and serving collectors, where
        // they match.
        val stepFilter =
            TutorialStepFilter(
                baseCollector,
                sheet,
                9,
            )
        confirmationEventsFlow.collect(stepFilter)
    }
}
