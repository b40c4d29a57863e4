package app.follow.ui

import profilemodel.FollowingStatus

/**
 * Whether the signed-in user follows a profile, as the profile screens read it: not following,
 * requested (waiting for a private profile's approval), following, or blocked.
 */
enum class FollowState {
    NOT_FOLLOWING,
    REQUESTED,
    FOLLOWING,
    BLOCKED
}

/** The [FollowState] of the social API's [status] (accepted is following, pending is requested). */
fun toFollowState(status: FollowingStatus): FollowState = when (status) {
    FollowingStatus.NONE -> FollowState.NOT_FOLLOWING
    FollowingStatus.PENDING -> FollowState.REQUESTED
    FollowingStatus.ACCEPTED -> FollowState.FOLLOWING
    FollowingStatus.BLOCKED -> FollowState.BLOCKED
}
