package app.onboarding.weight

import java.io.Serializable

/**
 * The weight picker's state as the onboarding hands it over in the "WEIGHT_DATA" argument
 * (ArgumentLookup 3, OnboardingDataClickHandler): the weight shown on screen to preselect (null:
 * none), the picked weight and its wheel position, the mass unit ("imperial" or "metric", as
 * OnBoardingUserDataPersonal.massVolumeSelected), the goal weight, the objective the goal slider
 * follows, and whether the plan is redone or an answer edited.
 */
data class OnBoardingState(
    val weightPreselected: String?,
    val weightSelected: Double,
    val weightPosition: Int,
    val isImperialSelected: String,
    val goalWeightSelected: Double,
    val currentWeightGoalSlider: String,
    val isRedoPlan: Boolean,
    val isEdit: Boolean
) : Serializable
