/*
 * Collects the tutorial view model's result events for the log sheet, passing each one through a
 * TutorialStepFilter that wraps a LogItemEventCollector.
 */
package app.onboarding.tutorial

import com.dalrivo.technologies.Draleto.refactor.ui.onBoarding.plannerTutorial.LogItemBottomSheet
import kotlinx.coroutines.CoroutineScope

class LogSheetResultEventsCollector(val sheet: LogItemBottomSheet) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(p1: CoroutineScope) {
        val resultEventsFlow = sheet.tutorialViewModel().resultEvents
        val baseCollector = LogItemEventCollector(sheet, 7)
        val stepFilter = TutorialStepFilter(baseCollector, sheet, 7)
        // Both wrappers get 7, and collection runs until the flow completes or the coroutine is
        // cancelled.
        resultEventsFlow.collect(stepFilter)
    }
}
