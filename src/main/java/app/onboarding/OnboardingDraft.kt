package app.onboarding

/**
 * Input handed to SaveOnboardingDataLambda, which saves it through GoalViewModel.
 * Only [OnboardingDraft] is known from the tree (the lambda casts to it).
 */
interface OnboardingInput

/**
 * The goal answers gathered during onboarding, as SaveOnboardingDataLambda reads them: goal type,
 * current and target weight, the mass/volume choice and the unit system. Types follow GoalViewModel's
 * fields of the same names (goalType/unitSystem String, weights Double?). A null [currentWeight]
 * falls back to the user's last weight; a null [massVolumeSelected] means "no explicit choice".
 */
data class OnboardingDraft(
    val goalType: String,
    val currentWeight: Double? = null,
    val targetWeight: Double? = null,
    val massVolumeSelected: Boolean? = null,
    val unitSystem: String = "metric",
) : OnboardingInput
