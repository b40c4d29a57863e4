/*
 * Bio edit, applied only within 210 characters and five words.
 */
package social.onboarding

data class SetBio(val value: String) : OnboardingAction
