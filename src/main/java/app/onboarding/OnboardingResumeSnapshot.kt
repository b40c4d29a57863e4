/*
 * Holds nine onboarding answers as an immutable value; the draft, age and height may be null, and
 * data-class equality compares every field.
 */
package app.onboarding

import app.meal.AppColors
import app.meal.Gender
import app.meal.PhysicalActivityLevel
import app.ui.callbacks3.LifeStyle

data class OnboardingResumeSnapshot(
    val aboutYouValue: String,
    val aboutYouDraft: BodyPart?,
    val defaultExerciseType: PhysicalActivityLevel,
    val isStrengthTraining: Boolean,
    val lifestyleValue: LifeStyle,
    val dietTypeValue: AppColors,
    val gender: Gender,
    val age: Int?,
    val height: Int?,
)
