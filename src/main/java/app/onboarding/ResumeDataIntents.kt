package app.onboarding

import app.meal.AppColors

// The resume screen's intents that ProfileViewModel.handleIntent takes beside the section taps and
// the picks of its other files.

/** The strength-training answer was switched to [isStrengthTraining]. */
data class StrengthTrainingToggled(val isStrengthTraining: Boolean) : CreateFastingContinuation

/** A diet type was picked; [lifestyle] is the picked diet type (the state's dietTypeValue). */
data class GetPriveRiaState(val lifestyle: AppColors) : CreateFastingContinuation

/** The open bottom sheet was dismissed. */
data object FetchMetadataState : CreateFastingContinuation

/** Asks for the skip-training choice (DailyRecordSync). */
data object DeletePriveRiaState : CreateFastingContinuation

/** Asks for the fallback (ItemEmitter). */
data object DeleteMemberState : CreateFastingContinuation
