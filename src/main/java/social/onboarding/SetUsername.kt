/*
 * Username edit, always stored together with its validation result.
 */
package social.onboarding

data class SetUsername(val value: String) : OnboardingAction
