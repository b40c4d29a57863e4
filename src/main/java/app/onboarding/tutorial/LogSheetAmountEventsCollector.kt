/*
 * Collects the shared view model's amount events for the log sheet, passing each one through a
 * TutorialStepFilter that wraps a LogItemEventCollector.
 */
package app.onboarding.tutorial

import com.dalrivo.technologies.Draleto.refactor.ui.onBoarding.plannerTutorial.LogItemBottomSheet
import kotlinx.coroutines.CoroutineScope

class LogSheetAmountEventsCollector(val sheet: LogItemBottomSheet) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(p1: CoroutineScope) {
        val amountEventsFlow = sheet.sharedViewModel().amountEvents
        val baseCollector = LogItemEventCollector(sheet, 5)
        val stepFilter = TutorialStepFilter(baseCollector, sheet, 5)
        // Both wrappers get the number 5, and collect suspends until the flow completes or the
        // coroutine is cancelled.
        amountEventsFlow.collect(stepFilter)
    }
}
