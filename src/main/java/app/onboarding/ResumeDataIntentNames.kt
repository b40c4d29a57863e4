package app.onboarding

import app.meal.AppColors

// The resume screen's intents under the names the bottom sheets' result receiver (OnboardingResultReceiver) sends
// them by.

/** The strength-training sheet's answer: [StrengthTrainingToggled]. */
typealias StrengthTrainingSelected = StrengthTrainingToggled

/** The diet-type sheet's answer, [dietTypeValue] being the picked diet type: [GetPriveRiaState]. */
fun DietTypeSelected(dietTypeValue: AppColors): GetPriveRiaState = GetPriveRiaState(lifestyle = dietTypeValue)
