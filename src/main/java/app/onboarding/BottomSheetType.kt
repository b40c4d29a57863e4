package app.onboarding

/**
 * The picker sheet the onboarding resume screen shows over its summary
 * ([InitialOnboardingResumeDataUiState.visibleBottomSheet]): none, the exercise level or the
 * lifestyle; picking an option closes it again.
 */
enum class BottomSheetType {
    NONE,
    EXERCISE_LEVEL,
    LIFESTYLE,
}
