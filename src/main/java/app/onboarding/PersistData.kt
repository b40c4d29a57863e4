/*
 * Persist action whose payload is the resume-data UI state.
 */
package app.onboarding

data class PersistData(
    val onboardingResumeDataUI: InitialOnboardingResumeDataUiState,
) : PersistAction
