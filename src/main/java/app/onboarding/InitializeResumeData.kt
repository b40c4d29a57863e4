package app.onboarding

/**
 * The resume screen's opening intent, carrying the flow data ([LoadPlanCoroutine] reads it).
 */
data class InitializeResumeData(val data: OnboardingNewFlowData) : ExerciseLevelSelectedBase
