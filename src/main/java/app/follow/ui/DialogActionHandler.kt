package app.follow.ui

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import app.feed4.ConnectionTab
import app.feed4.NavigationHandler
import app.feed4.ProfileConnectionsTabUIState
import app.groups.coroutines.SuggestedPeopleNavAction
import app.list.SuggestedProfileLambda
import profilemodel.Profile

/** The connections pager's page content in the compiled (composer, changed) form ProfilePagerContent calls. */
object DialogActionHandler {

    /**
     * One connections tab ([ItemsGrid], parameters in its order). The pager's row callbacks take the
     * [Profile] (ProfileCallback, ProfileEventMapper) while the grid's rows hand on the profile id, so
     * each id is looked up in the tab's rows (the suggested click in [suggestedPeople]); an id that is
     * no longer listed does nothing.
     */
    @JvmStatic
    fun ConnectionsTabContent(
        modifier: Modifier,
        tab: ConnectionTab,
        tabState: ProfileConnectionsTabUIState,
        listState: LazyListState,
        isOwnProfile: Boolean,
        viewerProfileId: String,
        unfollowedVisibleIds: Set<String>,
        followLoadingIds: Set<String>,
        onLoadMore: () -> Unit,
        onProfileClick: (Profile) -> Unit,
        onMessageClick: NavigationHandler,
        onFollowClick: (Profile) -> Unit,
        onRemoveFollowerClick: (Profile) -> Unit,
        onRemoveFollowingClick: (Profile) -> Unit,
        onRemoveVisibleRow: (String) -> Unit,
        suggestedPeople: List<Any?>,
        followingProfileIds: Set<Any?>,
        isLoading: Boolean,
        onSuggestedProfileClick: (Profile) -> Unit,
        onSuggestedFollowClick: SuggestedProfileLambda,
        onSeeAllSuggested: SuggestedPeopleNavAction,
        composer: Composer,
        changed: Int,
    ) {
        val row = { id: String -> tabState.items.firstOrNull { it.id == id } }
        val suggested = { id: String -> suggestedPeople.firstOrNull { it is Profile && it.id == id } as Profile? }
        (@Composable {
            ItemsGrid(
                modifier,
                tab,
                tabState,
                listState,
                isOwnProfile,
                viewerProfileId,
                unfollowedVisibleIds,
                followLoadingIds,
                onLoadMore,
                { id -> row(id)?.let(onProfileClick) },
                onMessageClick,
                { id -> row(id)?.let(onFollowClick) },
                { id -> row(id)?.let(onRemoveFollowerClick) },
                { id -> row(id)?.let(onRemoveFollowingClick) },
                onRemoveVisibleRow,
                suggestedPeople,
                followingProfileIds.filterIsInstance<String>().toSet(),
                isLoading,
                { id -> suggested(id)?.let(onSuggestedProfileClick) },
                onSeeAllSuggested,
                onSuggestedFollowClick,
            )
        } as (Composer, Int) -> Unit)(composer, changed)
    }
}
