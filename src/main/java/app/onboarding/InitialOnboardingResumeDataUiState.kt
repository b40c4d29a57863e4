/*
 * Immutable state for the onboarding resume screen, changed through copy. Age, height and weight
 * may be null. Units are flagged separately for weight and height. isContinueEnabled defaults to
 * true.
 */
package app.onboarding

import app.meal.AppColors
import app.meal.Gender
import app.meal.PhysicalActivityLevel
import app.ui.callbacks3.LifeStyle

data class InitialOnboardingResumeDataUiState(
    val aboutYouValue: String,
    val age: Int?,
    val heightCm: Int?,
    val weightKg: Double?,
    val isImperialWeight: Boolean,
    val isImperialHeight: Boolean,
    val defaultExerciseType: PhysicalActivityLevel,
    val isStrengthTraining: Boolean,
    val isHealthConnectPreviuoslyActivated: Boolean,
    val lifestyleValue: LifeStyle,
    val dietTypeValue: AppColors,
    val gender: Gender,
    val visibleBottomSheet: BottomSheetType,
    val isContinueEnabled: Boolean = true,
)
