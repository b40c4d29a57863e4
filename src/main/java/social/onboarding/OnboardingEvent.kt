package social.onboarding

/** What the social onboarding view model tells its screen once. */
sealed interface OnboardingEvent
