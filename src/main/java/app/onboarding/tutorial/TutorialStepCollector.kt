package app.onboarding.tutorial

import com.dalrivo.technologies.Draleto.refactor.ui.onBoarding.plannerTutorial.LogItemBottomSheet
import kotlinx.coroutines.CoroutineScope

// Collects the items flow through the step filter into the sheet's step action.
internal suspend fun CoroutineScope.collectTutorialSteps(sheet: LogItemBottomSheet) {
    // Index 1 is passed to both the action and the filter, so this stream is step-gated, not
    // key-matched.
    sheet.itemsViewModel().items.collect(TutorialStepFilter(TutorialStepAction(sheet, 1), sheet, 1))
}
