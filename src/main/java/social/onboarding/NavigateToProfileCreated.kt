package social.onboarding

import profilemodel.Profile

/**
 * Emitted once the new profile has been created, carrying the result.
 */
data class NavigateToProfileCreated(
    val profile: Profile
) : OnboardingEvent

/** [NavigateToProfileCreated] under the name the profile-creation job sends it by. */
typealias NavigateToProfileCreatedEvent = NavigateToProfileCreated
