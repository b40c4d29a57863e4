/*
 * Collects the tutorial view model's search events for the log sheet, passing each one through a
 * TutorialStepFilter that wraps a LogItemEventCollector.
 */
package app.onboarding.tutorial

import com.dalrivo.technologies.Draleto.refactor.ui.onBoarding.plannerTutorial.LogItemBottomSheet
import kotlinx.coroutines.CoroutineScope

class LogSheetSearchEventsCollector(val sheet: LogItemBottomSheet) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(p1: CoroutineScope) {
        val searchEventsFlow = sheet.tutorialViewModel().searchEvents
        val baseCollector = LogItemEventCollector(sheet, 6)
        val stepFilter = TutorialStepFilter(baseCollector, sheet, 6)
        // Both wrappers get 6, and collection runs until the flow completes or the coroutine is
        // cancelled.
        searchEventsFlow.collect(stepFilter)
    }
}
