package app.onboarding.tutorial

import com.dalrivo.technologies.Draleto.refactor.ui.onBoarding.plannerTutorial.LogItemBottomSheet
import kotlinx.coroutines.CoroutineScope

// Collects the optional flag flow through the step filter into the sheet's step action.
internal suspend fun CoroutineScope.startTutorialCollect(sheet: LogItemBottomSheet) {
    // Throws NullPointerException before collecting if optionalFlag is null, so nothing is
    // collected then.
    sheet.tutorialViewModel().optionalFlag!!.collect(TutorialStepFilter(TutorialStepAction(sheet, 2), sheet, 2))
}
