package app.follow.ui

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import app.feed4.ConnectionTab
import app.feed4.NavigationHandler
import app.feed4.ProfileConnectionsTabUIState
import app.groups.coroutines.SuggestedPeopleNavAction
import app.list.SuggestedProfileLambda

/**
 * One tab of a profile's connections (FollowListContent): the tab's rows and the suggested people,
 * as [FollowListBuilder] lays them out, in a list scrolled by [listState]; [onLoadMore] asks for the
 * next page once the last item is in view and the tab has one ([ProfileConnectionsTabUIState.hasMore]).
 * Guess: [callbacks] is the tab shown (FOLLOWING is the following tab), FollowListBuilder's hasMore is
 * the tab's, and [isLoading] shows a progress indicator while the tab has no rows yet.
 */
@Composable
fun ItemsGrid(
    modifier: Modifier,
    callbacks: ConnectionTab,
    tabState: ProfileConnectionsTabUIState,
    listState: LazyListState,
    isOwnProfile: Boolean,
    viewerProfileId: String,
    unfollowedVisibleIds: Set<String>,
    followLoadingIds: Set<String>,
    onLoadMore: () -> Unit,
    onProfileClick: (String) -> Unit,
    followState: NavigationHandler,
    onFollowClick: (String) -> Unit,
    onRemoveFollowerClick: (String) -> Unit,
    onRemoveFollowingClick: (String) -> Unit,
    onRemoveVisibleRow: (String) -> Unit,
    suggestedPeople: List<*>,
    followingProfileIds: Set<String>,
    isLoading: Boolean,
    onSuggestedClick: (String) -> Unit,
    paginationState: SuggestedPeopleNavAction,
    footerState: SuggestedProfileLambda,
) {
    if (isLoading && tabState.items.isEmpty()) {
        Box(modifier, contentAlignment = Alignment.Center) { CircularProgressIndicator() }
        return
    }
    val lastItemVisible by remember(listState) {
        derivedStateOf {
            val info = listState.layoutInfo
            val last = info.visibleItemsInfo.lastOrNull()?.index ?: -1
            info.totalItemsCount > 0 && last >= info.totalItemsCount - 1
        }
    }
    LaunchedEffect(lastItemVisible, tabState.hasMore, tabState.isLoadingMore) {
        if (lastItemVisible && tabState.hasMore && !tabState.isLoadingMore) onLoadMore()
    }
    LazyColumn(
        modifier = modifier,
        state = listState,
        content = FollowListBuilder(
            tabState,
            tabState.hasMore,
            callbacks,
            isOwnProfile,
            viewerProfileId,
            unfollowedVisibleIds,
            followLoadingIds,
            onProfileClick,
            followState,
            onFollowClick,
            onRemoveFollowerClick,
            onRemoveFollowingClick,
            onRemoveVisibleRow,
            callbacks == ConnectionTab.FOLLOWING,
            suggestedPeople,
            followingProfileIds,
            onSuggestedClick,
            paginationState,
            footerState,
        ),
    )
}
