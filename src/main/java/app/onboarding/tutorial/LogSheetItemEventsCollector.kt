/*
 * Collects the shared view model's item events for the log sheet, passing each one through a
 * TutorialStepFilter that wraps a LogItemEventCollector.
 */
package app.onboarding.tutorial

import com.dalrivo.technologies.Draleto.refactor.ui.onBoarding.plannerTutorial.LogItemBottomSheet
import kotlinx.coroutines.CoroutineScope

class LogSheetItemEventsCollector(val sheet: LogItemBottomSheet) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(p1: CoroutineScope) {
        val itemEventsFlow = sheet.sharedViewModel().itemEvents
        val baseCollector = LogItemEventCollector(sheet, 4)
        val stepFilter = TutorialStepFilter(baseCollector, sheet, 4)
        // Both wrappers get 4, and collection runs until the flow completes or the coroutine is
        // cancelled.
        itemEventsFlow.collect(stepFilter)
    }
}
