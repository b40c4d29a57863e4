package app.follow.ui

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.feed4.ConnectionTab
import app.feed4.NavigationHandler
import profilemodel.Profile

/**
 * One row of a profile's connections list (FollowListBuilder): the connections screen's [UserRow] for
 * the profile at the row's index, its callbacks handed the profile id. Guess: [onMessageClick] (the
 * builder's followState) opens the chat, and [onRestoreRow] (onRemoveVisibleFollowingRow) is the undo
 * of a row removed from the following tab.
 */
class FollowRowItemContent(
    private val items: List<Profile>,
    private val connectionTab: ConnectionTab,
    private val isOwnProfile: Boolean,
    private val viewerProfileId: String,
    private val unfollowedVisibleIds: Set<String>,
    private val followLoadingIds: Set<String>,
    private val onProfileClick: (String) -> Unit,
    private val onMessageClick: NavigationHandler,
    private val onFollowClick: (String) -> Unit,
    private val onRemoveFollowerClick: (String) -> Unit,
    private val onRemoveFollowingClick: (String) -> Unit,
    private val onRestoreRow: (String) -> Unit,
) : @Composable (LazyItemScope, Int) -> Unit {

    @Composable
    override fun invoke(scope: LazyItemScope, index: Int) {
        val profile = items[index]
        val id = profile.id
        UserRow(
            modifier = Modifier,
            profile = profile,
            connectionTab = connectionTab,
            isOwnProfile = isOwnProfile,
            currentUserId = viewerProfileId,
            isRemoved = id in unfollowedVisibleIds,
            isFollowLoading = id in followLoadingIds,
            onClick = { onProfileClick(id) },
            onFollowClick = { onFollowClick(id) },
            onMessageClick = { onMessageClick(id) },
            onRemoveFollower = { onRemoveFollowerClick(id) },
            onUnfollow = { onRemoveFollowingClick(id) },
            onUndoRemove = { onRestoreRow(id) },
        )
    }
}
