package app.feed4

import com.dalrivo.technologies.Draleto.refactor.core.bases.SocialFailure

/**
 * Counts stay null until known, so the follow and unfollow handlers leave them null instead of
 * turning them into 1 or 0.
 */
data class ProfileConnectionsUiState(
    val profileId: String = "",
    val viewerProfileId: String = "",
    val initialTab: ConnectionTab = ConnectionTab.FOLLOWERS,
    val followersCount: Int? = null,
    val followingCount: Int? = null,
    val unfollowedFollowingVisibleIds: Set<String> = emptySet(),
    val followers: ProfileConnectionsTabUIState = ProfileConnectionsTabUIState(),
    val following: ProfileConnectionsTabUIState = ProfileConnectionsTabUIState(),
    val followLoadingIds: Set<String> = emptySet(),
    val errorFailure: SocialFailure? = null,
    val errorMessage: String? = null
) {
    /** The signed-in user's profile id, as the connection rows compare it. */
    val viewerId: String get() = viewerProfileId

    /** The tab the state opens on; the pager follows it. */
    val activeTab: ConnectionTab get() = initialTab

    /** Rows unfollowed from the Following tab that stay visible (they offer Follow again). */
    val removedUserIds: Set<String> get() = unfollowedFollowingVisibleIds

    /** The list state of [tab]. */
    fun sectionFor(tab: ConnectionTab): ProfileConnectionsTabUIState = when (tab) {
        ConnectionTab.FOLLOWERS -> followers
        ConnectionTab.FOLLOWING -> following
    }
}
