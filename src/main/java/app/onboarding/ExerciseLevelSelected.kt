package app.onboarding

/**
 * An onboarding event carrying the chosen option.
 */
data class ExerciseLevelSelected(
    val option: HealthConnectOption
) : ExerciseLevelSelectedBase
