/*
 * Action that replaces the whole form with an existing profile's values, for editing.
 */
package social.onboarding

import profilemodel.Profile

data class InitializeFromProfile(
    val profile: Profile
) : OnboardingAction
