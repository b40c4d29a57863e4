package social.onboarding

import profilemodel.Profile

/**
 * Sent once the profile's location sync is done, with the synced profile, or null when there is
 * none yet (SaveProfileLambda). The onboarding host posts a present profile and then opens the
 * join-group route either way.
 */
data class ProfileOptionalEvent(
    val profile: Profile?
) : OnboardingEvent
