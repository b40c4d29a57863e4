package app.onboarding

/**
 * The goal step of the new onboarding ([OnboardingViewModel]): the goal the user picked (null
 * before a pick or after a reset) and whether picks are locked while the pick's effects go out.
 */
data class OnboardingNewPhaseUiState(
    val selectedGoal: String? = null,
    val isSelectionLocked: Boolean = false,
)
