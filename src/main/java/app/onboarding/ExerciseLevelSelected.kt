package app.onboarding
import app.ui.callbacks3.HealthConnectOption

/**
 * An onboarding event carrying the chosen option.
 */
data class ExerciseLevelSelected(
    val option: HealthConnectOption
) : ExerciseLevelSelectedBase
