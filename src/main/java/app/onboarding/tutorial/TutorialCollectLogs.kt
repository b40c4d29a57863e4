package app.onboarding.tutorial

import com.dalrivo.technologies.Draleto.refactor.ui.onBoarding.plannerTutorial.LogItemBottomSheet
import kotlinx.coroutines.CoroutineScope

// Collects the flag flow through the step filter into the sheet's step action.
internal suspend fun CoroutineScope.collectTutorialLogs(sheet: LogItemBottomSheet) {
    // Index 3 pairs the filter with the matching action; values pass only while the steps match.
    sheet.tutorialViewModel().flag.collect(TutorialStepFilter(TutorialStepAction(sheet, 3), sheet, 3))
}
