/*
 * Collects the tutorial view model's step events straight into a LogItemEventCollector given 10,
 * with no TutorialStepFilter wrapper.
 */
package app.onboarding.tutorial

import com.dalrivo.technologies.Draleto.refactor.ui.onBoarding.plannerTutorial.LogItemBottomSheet
import kotlinx.coroutines.CoroutineScope

class LogSheetStepEventsCollector(val sheet: LogItemBottomSheet) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(p1: CoroutineScope) {
        val stepEventsFlow = sheet.tutorialViewModel().stepEvents
        val baseCollector = LogItemEventCollector(sheet, 10)
        // With no filter in between, every step event is handed to the base collector.
        stepEventsFlow.collect(baseCollector)
    }
}
