/*
 * A PersistAction value carrying one onboarding section, equal whenever the sections match.
 */
package app.onboarding

public data class EditSection(val section: OnboardingSection) : PersistAction
