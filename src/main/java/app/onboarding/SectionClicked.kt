/*
 * A CreateFastingContinuation value naming one onboarding section, equal whenever the sections
 * match.
 */
package app.onboarding

public data class SectionClicked(val section: OnboardingSection) : CreateFastingContinuation
