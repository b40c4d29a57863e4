/*
 * Wraps the follow list screen as a composable function object. When invoked, it forwards every
 * captured value, unchanged and in constructor order, to ItemsGrid. Holding the values in fields
 * lets the whole set be passed to any slot that expects a plain composable lambda. The modifier,
 * list state, loading flag and load-more callback travel together with the row callbacks and id
 * sets.
 */
package app.follow.ui

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.feed4.ConnectionTab
import app.feed4.NavigationHandler
import app.feed4.ProfileConnectionsTabUIState
import app.groups.coroutines.SuggestedPeopleNavAction
import app.list.SuggestedProfileLambda

class FollowListContent(
    private val navState: Modifier,
    private val callbacks: ConnectionTab,
    private val tabState: ProfileConnectionsTabUIState,
    private val listState: LazyListState,
    private val isOwnProfile: Boolean,
    private val viewerProfileId: String,
    private val unfollowedVisibleIds: Set<String>,
    private val followLoadingIds: Set<String>,
    private val onLoadMore: () -> Unit,
    private val onProfileClick: (String) -> Unit,
    private val followState: NavigationHandler,
    private val onFollowClick: (String) -> Unit,
    private val onRemoveFollowerClick: (String) -> Unit,
    private val onRemoveFollowingClick: (String) -> Unit,
    private val onRemoveVisibleRow: (String) -> Unit,
    private val suggestedPeople: List<*>,
    private val followingProfileIds: Set<String>,
    private val isLoading: Boolean,
    private val onSuggestedClick: (String) -> Unit,
    private val paginationState: SuggestedPeopleNavAction,
    private val footerState: SuggestedProfileLambda,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // Argument order must match ItemsGrid's parameters. Six (String) -> Unit callbacks and
        // three Set<String> values share types, so swapping two of them would still compile.
        ItemsGrid(
            navState,
            callbacks,
            tabState,
            listState,
            isOwnProfile,
            viewerProfileId,
            unfollowedVisibleIds,
            followLoadingIds,
            onLoadMore,
            onProfileClick,
            followState,
            onFollowClick,
            onRemoveFollowerClick,
            onRemoveFollowingClick,
            onRemoveVisibleRow,
            suggestedPeople,
            followingProfileIds,
            isLoading,
            onSuggestedClick,
            paginationState,
            footerState,
        )
    }
}
