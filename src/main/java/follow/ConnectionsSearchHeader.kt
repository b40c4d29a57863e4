package follow

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.feed4.ConnectionTab
import app.follow.ui.EmptyState

/**
 * The connections list's header while a tab has no rows (RecipeSectionContent kind 2): the
 * connections screen's [EmptyState], whose parameters it takes in the same order.
 */
@Composable
fun ConnectionsSearchHeader(
    modifier: Modifier,
    connectionTab: ConnectionTab,
    isSearching: Boolean,
    isOwnProfile: Boolean,
    fillMaxSize: Boolean,
) {
    EmptyState(modifier, connectionTab, isSearching, isOwnProfile, fillMaxSize)
}
