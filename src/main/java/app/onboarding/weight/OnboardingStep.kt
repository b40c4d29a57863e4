package app.onboarding.weight

/**
 * The onboarding pickers' step that OnBoardingViewModel.goTo posts: the height sheet moves on to
 * [WEIGHT] and closes once that step is posted. (The report flow's own steps are
 * app.onboarding2.OnboardingStep.)
 */
enum class OnboardingStep {
    WEIGHT,
}
