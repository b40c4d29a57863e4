package onboarding

import com.dalrivo.technologies.Draleto.refactor.ui.planTab.planner.dataclass.PlanData

/**
 * The plan that a screen of the onboarding flow was opened with (OnBoardingViewModel.planLastData):
 * the notification screen treats a non-null [planData] as being opened from an existing plan.
 * Guess: empty (null) during the onboarding itself, which has no plan yet.
 */
data class PlanLastData(var planData: PlanData? = null)
