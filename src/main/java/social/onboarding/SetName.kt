/*
 * Name edit, dropped unless it is 45 or fewer letters, spaces, hyphens, apostrophes or dots.
 */
package social.onboarding

data class SetName(val value: String) : OnboardingAction
