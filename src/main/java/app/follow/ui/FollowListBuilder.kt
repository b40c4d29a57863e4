/*
 * Fills a lazy list with one row per connection in the tab state and, when hasMore is false,
 * appends one suggested-people item. The builder is passed as the LazyListScope content lambda. On
 * each call it registers the rows through scope.items, supplying key, content type and row content
 * as prebuilt function objects. All of these read the same tabState.items list, so the count and
 * the indices they receive agree.
 */
package app.follow.ui

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.Composable
import app.feed4.ConnectionTab
import app.feed4.NavigationHandler
import app.feed4.ProfileConnectionsTabUIState
import app.features.FeedFeatures
import app.groups.coroutines.SuggestedPeopleNavAction
import app.list.SuggestedProfileLambda
import app.ui.lambdas.MultiActionCallback
import app.ui.GroupItemLambda

class FollowListBuilder(
    private val tabState: ProfileConnectionsTabUIState,
    private val hasMore: Boolean,
    private val callbacks: ConnectionTab,
    private val isOwnProfile: Boolean,
    private val viewerProfileId: String,
    private val unfollowedVisibleIds: Set<String>,
    private val followLoadingIds: Set<String>,
    private val onProfileClick: (String) -> Unit,
    private val followState: NavigationHandler,
    private val onFollowClick: (String) -> Unit,
    private val onRemoveFollowerClick: (String) -> Unit,
    private val onRemoveFollowingClick: (String) -> Unit,
    private val onRemoveVisibleFollowingRow: (String) -> Unit,
    private val isFollowingTab: Boolean,
    private val suggestedPeople: List<*>,
    private val followingProfileIds: Set<String>,
    private val onSuggestedProfileClick: (String) -> Unit,
    private val paginationState: SuggestedPeopleNavAction,
    private val footerState: SuggestedProfileLambda,
) : (LazyListScope) -> Unit {
    override fun invoke(scope: LazyListScope) {
        // Key helper built from the tab callbacks with kind 8; it is handed to the key object
        // below rather than used directly.
        val keyOf =
            FeedFeatures(
                callbacks,
                8,
            )
        // The count is taken from the same list the key, content-type and content objects index
        // into, so every index from 0 to size minus 1 resolves in all three.
        scope.items(
            count = tabState.items.size,
            key = MultiActionCallback(
                27,
                keyOf,
                tabState.items,
            ) as ((index: Int) -> Any)?,
            contentType = GroupItemLambda(
                tabState.items,
                15,
            ) as (index: Int) -> Any?,
            itemContent = FollowRowItemContent(
                tabState.items,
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
                onRemoveVisibleFollowingRow,
            ) as @Composable (
                                        LazyItemScope.(index: Int) -> Unit
                                    ),
        )
        // With three rows and hasMore false, the list holds four items. With hasMore true, the
        // list ends after the three connection rows.
        if (!hasMore) return
        // Added as one trailing item after the rows, built from the following-tab flag, the
        // suggestion list, the followed ids, the click callback and the pagination and footer
        // objects with kind 1.
        scope.item(
            content = SuggestedPeopleContent(
                isFollowingTab,
                suggestedPeople,
                followingProfileIds,
                onSuggestedProfileClick,
                paginationState,
                footerState,
                1,
            ) as @Composable LazyItemScope.() -> Unit,
        )
    }
}
