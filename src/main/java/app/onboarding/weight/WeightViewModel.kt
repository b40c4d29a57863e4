package app.onboarding.weight

import java.io.Serializable

/**
 * The onboarding data that WeightPickerFragment reads from its "ARGS_ONBOARDING_DATA" argument:
 * the unit it opens in, where it was opened from (the menu hides the header and skips the goal
 * check; personalizing sets its own title), the stored weight (0.0 when none) and height in cm for
 * the BMI hint, and the goal ("Ganar Peso"/"Perder Peso") with its goal weight that a chosen
 * weight is checked against when [checkGoal] is on.
 */
data class WeightViewModel(
    val isKgDefault: Boolean,
    val isFromMenu: Boolean,
    val isPersonalizing: Boolean,
    val checkGoal: Boolean,
    val weight: Double,
    val height: Int,
    val goalWeight: Double,
    val goal: String
) : Serializable
