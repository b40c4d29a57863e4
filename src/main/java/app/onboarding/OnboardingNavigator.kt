package app.onboarding

/** The first screen of the new onboarding flow, the start of its back stack (OnboardingScreenContent): [ObjectiveDestination]. */
typealias OnboardingNavigator = ObjectiveDestination
