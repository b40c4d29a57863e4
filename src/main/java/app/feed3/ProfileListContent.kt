/*
 * Packages the arguments for one of two composables so they can be stored and later invoked as a
 * (Composer, Int) -> Unit content lambda. The first constructor sets index 0 and keeps the
 * arguments for FollowButtonSection; the second sets index 1 and keeps the arguments for UserRow.
 * Both write into one shared set of loosely typed fields, so for index 1 a field's name often does
 * not match what it holds. invoke casts each field back to the type its constructor received.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package app.feed3

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import app.feed4.ConnectionTab
import app.follow.ui.UserRow
import app.profilesearch.SearchResultCallback
import profilemodel.Profile
import androidx.compose.runtime.Composable

class ProfileListContent : (Composer, Int) -> Unit {
    /**
     * Fixed at construction: 0 for the FollowButtonSection constructor, 1 for the UserRow
     * constructor; invoke sends any value other than 0 to UserRow.
     */
    val index: Int
    val searchText: String
    /**
     * Holds a List for index 0 and a Profile for index 1, hence Any?; visibleProfiles likewise
     * holds a List or a ConnectionTab.
     */
    val selectedProfiles: Any?
    val visibleProfiles: Any?
    val hasFollowers: Boolean
    val isFollowing: Boolean
    val isSelected: Boolean
    /**
     * Holds a LazyListState for index 0 and the row's onClick lambda for index 1.
     */
    val searchListState: Any?
    val onMessage: () -> Unit
    /**
     * Function<*> lets these fields hold a SearchResultCallback and (Any?) -> Unit clicks for
     * index 0, or () -> Unit actions for index 1.
     */
    val onFollow: Function<*>
    val removeFollower: Function<*>
    val removeFollowing: Function<*>
    val removeVisibleFollowingRow: () -> Unit
    val modifier: Modifier

    constructor(
        searchText: String,
        selectedProfiles: List<*>,
        visibleProfiles: List<*>,
        hasFollowers: Boolean,
        isFollowing: Boolean,
        isSelected: Boolean,
        searchListState: LazyListState,
        searchSheetLauncher: SearchSheetLauncher,
        searchResultCallback: SearchResultCallback,
        onSelectedProfileClick: (Any?) -> Unit,
        onVisibleProfileClick: (Any?) -> Unit,
        onSearchAction: () -> Unit,
        modifier: Modifier,
        flags: Int,
    ) {
        index = 0
        this.searchText = searchText
        this.selectedProfiles = selectedProfiles
        this.visibleProfiles = visibleProfiles
        this.hasFollowers = hasFollowers
        this.isFollowing = isFollowing
        this.isSelected = isSelected
        this.searchListState = searchListState
        // SearchSheetLauncher is itself a () -> Unit, so it fits the onMessage field and is cast
        // back to SearchSheetLauncher in invoke.
        onMessage = searchSheetLauncher
        onFollow = searchResultCallback
        removeFollower = onSelectedProfileClick
        removeFollowing = onVisibleProfileClick
        removeVisibleFollowingRow = onSearchAction
        this.modifier = modifier
    }

    constructor(
        modifier: Modifier,
        profile: Profile,
        connectionTab: ConnectionTab,
        hasFollowers: Boolean,
        viewerProfileId: String,
        isFollowing: Boolean,
        isSelected: Boolean,
        onClick: () -> Unit,
        onMessage: () -> Unit,
        onFollow: () -> Unit,
        removeFollower: () -> Unit,
        removeFollowing: () -> Unit,
        removeVisibleFollowingRow: () -> Unit,
        flags: Int,
    ) {
        index = 1
        this.modifier = modifier
        // For index 1 the profile, tab, viewer id and onClick land in selectedProfiles,
        // visibleProfiles, searchText and searchListState; the UserRow branch of invoke relies on
        // this exact mapping.
        selectedProfiles = profile
        visibleProfiles = connectionTab
        this.hasFollowers = hasFollowers
        searchText = viewerProfileId
        this.isFollowing = isFollowing
        this.isSelected = isSelected
        searchListState = onClick
        this.onMessage = onMessage
        this.onFollow = onFollow
        this.removeFollower = removeFollower
        this.removeFollowing = removeFollowing
        this.removeVisibleFollowingRow = removeVisibleFollowingRow
    }

    override fun invoke(composer: Composer, changed: Int) {
        (@Composable {
        val hasFollowers = this.hasFollowers
        val searchText = this.searchText
        val isFollowing = this.isFollowing
        val isSelected = this.isSelected
        val modifier = this.modifier
        when (index) {
            0 -> FollowButtonSection(
                searchText,
                selectedProfiles as List<*>,
                visibleProfiles as List<*>,
                hasFollowers,
                isFollowing,
                isSelected,
                searchListState as LazyListState,
                onMessage as SearchSheetLauncher,
                onFollow as SearchResultCallback,
                removeFollower as (Any?) -> Unit,
                removeFollowing as (Any?) -> Unit,
                removeVisibleFollowingRow,
                modifier,
                composer,
                updateChangedFlags(577)
            )

            else -> UserRow(
                modifier,
                selectedProfiles as Profile,
                visibleProfiles as ConnectionTab,
                hasFollowers,
                searchText,
                isFollowing,
                isSelected,
                searchListState as () -> Unit,
                onMessage,
                onFollow as () -> Unit,
                removeFollower as () -> Unit,
                removeFollowing as () -> Unit,
                removeVisibleFollowingRow,
                composer,
                updateChangedFlags(7)
            )
        }
        } as (Composer, Int) -> Unit)(composer, 0)
    }
}
