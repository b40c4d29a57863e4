package social.onboarding

import profilemodel.Profile

/**
 * Emitted once the new profile has been created, carrying the result.
 */
data class NavigateToProfileCreated(
    val profile: Profile
) : OnboardingEvent
