/*
 * Collects the ingredient selection view model's events for the log sheet, but only while the
 * sheet is at least STARTED, passing them through a TutorialStepFilter that wraps a
 * LogItemEventCollector, both given 0.
 */
package app.onboarding.tutorial

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import com.dalrivo.technologies.Draleto.refactor.ui.onBoarding.plannerTutorial.LogItemBottomSheet
import kotlinx.coroutines.CoroutineScope

class LogSheetLifecycleCollector(val sheet: LogItemBottomSheet) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(p1: CoroutineScope) {
        val eventsFlow = sheet.ingredientSelectionViewModel.value.eventsFlow
        // flowWithLifecycle stops collecting the upstream when the lifecycle drops below STARTED
        // and restarts it when it returns.
        val startedFlow = eventsFlow.flowWithLifecycle(sheet.lifecycle, Lifecycle.State.STARTED)
        val baseCollector = LogItemEventCollector(sheet, 0)
        val stepFilter = TutorialStepFilter(baseCollector, sheet, 0)
        startedFlow.collect(stepFilter)
    }
}
