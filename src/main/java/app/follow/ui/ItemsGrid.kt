package app.follow.ui

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import app.feed4.ConnectionTab
import app.feed4.NavigationHandler
import app.feed4.ProfileConnectionsTabUIState
import app.groups.coroutines.SuggestedPeopleNavAction
import app.list.SuggestedProfileLambda

/**
 * One tab of a profile's connections (FollowListContent): the tab's rows and the suggested people,
 * as [FollowListBuilder] lays them out, in a list scrolled by [listState]. [onLoadMore] runs once
 * when the tab is shown: the pager's caller hands the view model's LoadTab there (ActionRunner 0),
 * which loads a tab that has not loaded yet (the second tab loads lazily). Guess: [callbacks] is the
 * tab shown (FOLLOWING is the following tab), FollowListBuilder's hasMore is the tab's
 * ([ProfileConnectionsTabUIState.hasMore]), and [isLoading] shows a progress indicator while the
 * tab has no rows yet.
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
    LaunchedEffect(callbacks) { onLoadMore() }
    if (isLoading && tabState.items.isEmpty()) {
        Box(modifier, contentAlignment = Alignment.Center) { CircularProgressIndicator() }
        return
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
