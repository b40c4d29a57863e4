/*
 * Collects the plan view model's meal events straight into a LogItemEventCollector given 9, with
 * no TutorialStepFilter in between.
 */
package app.onboarding.tutorial

import com.dalrivo.technologies.Draleto.refactor.ui.onBoarding.plannerTutorial.LogItemBottomSheet
import kotlinx.coroutines.CoroutineScope

class LogSheetMealEventsCollector(val sheet: LogItemBottomSheet) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(p1: CoroutineScope) {
        val mealEventsFlow = sheet.planViewModel.mealEvents
        val baseCollector = LogItemEventCollector(sheet, 9)
        // Each meal event reaches the base collector whatever the tutorial step is.
        mealEventsFlow.collect(baseCollector)
    }
}
