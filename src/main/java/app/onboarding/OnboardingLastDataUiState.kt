package app.onboarding

/**
 * What the goal ("last data") screen shows: the current weight, the target (or the "set a target"
 * prompt) and the pace, all as display texts; target selection and continue open once a target
 * exists ([GoalViewModel]).
 */
data class OnboardingLastDataUiState(
    val defaultLoseWeight: String,
    val targetWeight: String,
    val pace: String,
    val enableTargetSelection: Boolean,
    val isContinueEnabled: Boolean,
)
