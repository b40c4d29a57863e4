package app.onboarding

/**
 * An onboarding event carrying the flow data.
 */
data class Initialize(val data: OnboardingNewFlowData) : ExerciseLevelSelectedBase
