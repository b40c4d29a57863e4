/*
 * Collects the shared view model's serving events for the log sheet, passing each one through a
 * TutorialStepFilter that wraps a LogItemEventCollector.
 */
package app.onboarding.tutorial

import com.dalrivo.technologies.Draleto.refactor.ui.onBoarding.plannerTutorial.LogItemBottomSheet
import kotlinx.coroutines.CoroutineScope

class LogSheetServingEventsCollector(val sheet: LogItemBottomSheet) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(p1: CoroutineScope) {
        val servingEventsFlow = sheet.sharedViewModel().servingEvents
        val baseCollector = LogItemEventCollector(sheet, 8)
        val stepFilter = TutorialStepFilter(baseCollector, sheet, 8)
        // Both wrappers get 8, and collection runs until the flow completes or the coroutine is
        // cancelled.
        servingEventsFlow.collect(stepFilter)
    }
}
