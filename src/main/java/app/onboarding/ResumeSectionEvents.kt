package app.onboarding

import app.meal.AppColors

// The resume screen's requests to its host that ProfileViewModel's emitters send (beside
// EditSection and the Persist* events): open a section's editor with the value it starts from.

/** Open the about-you editor on [profile], the profile as the screen shows it (DataEmitter). */
data class FetchDatesContinuation(val profile: BodyPart) : PersistAction

/** Open the food-habits editor on the current strength-training answer (FirstStateEmitter). */
data class SaveFastingContinuation(val isStrengthTraining: Boolean) : PersistAction

/** Open the diet-type editor on the current diet type (SecondStateEmitter). */
data class FinishFastingContinuation(val completedDietTypeValue: AppColors) : PersistAction

/** Show the fallback (ItemEmitter, on DeleteMemberState). */
data object ShowFallback : PersistAction

/** Show the skip-training choice (ObjectEmitter). */
data object ShowSkipTraining : PersistAction
