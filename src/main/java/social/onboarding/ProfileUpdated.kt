/*
 * Event carrying the server's saved profile after an edit succeeds.
 */
package social.onboarding

import profilemodel.Profile

data class ProfileUpdated(
    val profile: Profile
) : OnboardingEvent
