package social.onboarding

/** What the social onboarding screen asks its view model to do. */
sealed interface OnboardingAction
