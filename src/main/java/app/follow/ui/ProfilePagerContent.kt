/*
 * Renders one page of a two-tab connections pager. The page index picks a ConnectionTab, which
 * chooses the matching list data and scroll state. These are handed to ConnectionsTabContent
 * together with seven click callbacks. Each callback is cached in the composition, so it keeps its
 * identity across recompositions and is rebuilt only when the handler it wraps changes. The
 * callbacks are small id-based function objects (ActionRunner, ProfileCallback,
 * ProfileEventMapper) that route clicks to onEvent or onProfileSelected.
 */
package app.follow.ui

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.pager.PagerScope
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import app.feed4.ConnectionTab
import app.feed4.NavigationHandler
import app.feed4.ProfileConnectionsUiState
import app.feed3.ReceiverDispatchFunction
import app.groups.coroutines.SuggestedPeopleNavAction
import profilemodel.Profile
import app.list.SuggestedProfileLambda

class ProfilePagerContent(
    val viewModel: ProfileConnectionsUiState,
    val brushFirst: LazyListState,
    val brushSecond: LazyListState,
    val enabled: Boolean,
    val onEvent: ReceiverDispatchFunction,
    val onProfileSelected: NavigationHandler,
    val onProfileLongPressed: NavigationHandler,
    val spinnerActions: List<Any?>,
    val spinnerState: Set<Any?>,
    val rightPadding: Boolean,
    val diamondShape: SuggestedProfileLambda,
    val starShape: SuggestedPeopleNavAction,
) : (PagerScope, Int, Composer, Int) -> Unit {

    override operator fun invoke(
        pagerState: PagerScope,
        page: Int,
        modifier: Composer,
        bubbleLeftDp: Int
    ) {
        // entries[page] maps each page index to the enum entry at that position. An index past the
        // last entry throws IndexOutOfBoundsException, so the pager's page count must not exceed
        // the number of tabs.
        val profileConnectionsTabUIState = ConnectionTab.entries[page]
        // Both when expressions compile without an else, so ConnectionTab has exactly these two
        // entries; adding a tab needs a branch in each.
        val connectionsState =
            (when(profileConnectionsTabUIState){
                ConnectionTab.FOLLOWERS -> viewModel.followers
                ConnectionTab.FOLLOWING -> viewModel.following
            })
        // Each tab has its own LazyListState, so switching pages keeps a separate scroll position
        // per tab.
        val listState = (
                when(profileConnectionsTabUIState){
                    ConnectionTab.FOLLOWERS -> brushFirst
                    ConnectionTab.FOLLOWING -> brushSecond
                }
                )
        val sizeModifier = Modifier.fillMaxSize()

        // Each callback is remembered and recreated only when its keys change.
        modifier.startReplaceGroup(-1959115322)
        // Uses or, not ||, so both changed() calls always run. Each changed() call also stores the
        // new value in the composer's slot table, and skipping one would misalign later
        // comparisons.
        val tabKeysChanged = modifier.changed(onEvent) or modifier.changed(profileConnectionsTabUIState)
        var onTabClick = modifier.rememberedValue()
        // Composer.Empty means nothing has been remembered in this slot yet, which is the case on
        // the first composition.
        if (tabKeysChanged || onTabClick === Composer.Empty) {
            // ActionRunner id 0 wraps this page's tab in ConnectionTabChanged and passes it to
            // onEvent.
            onTabClick = ActionRunner(0, onEvent, profileConnectionsTabUIState)
            modifier.updateRememberedValue(onTabClick)
        }
        modifier.endReplaceGroup()

        // Each group uses its own fixed key, so the composer finds the same remembered callback
        // again on the next pass.
        modifier.startReplaceGroup(-1959112552)
        val selectedChanged = modifier.changed(onProfileSelected)
        var onProfileClick = modifier.rememberedValue()
        if (selectedChanged || onProfileClick === Composer.Empty) {
            onProfileClick = ProfileCallback(onProfileSelected, 0)
            modifier.updateRememberedValue(onProfileClick)
        }
        modifier.endReplaceGroup()

        modifier.startReplaceGroup(-1959108489)
        val followChanged = modifier.changed(onEvent)
        var onFollow = modifier.rememberedValue()
        if (followChanged || onFollow === Composer.Empty) {
            // ProfileEventMapper ids 0 to 3 map to Follow, RemoveFollower, RemoveFollowing and
            // RemoveVisibleFollowingRow. Each mapper depends only on onEvent, so only a new
            // onEvent rebuilds it.
            onFollow = ProfileEventMapper(onEvent, 0)
            modifier.updateRememberedValue(onFollow)
        }
        modifier.endReplaceGroup()

        modifier.startReplaceGroup(-1959103899)
        val removeFollowerChanged = modifier.changed(onEvent)
        var onRemoveFollower = modifier.rememberedValue()
        if (removeFollowerChanged || onRemoveFollower === Composer.Empty) {
            onRemoveFollower = ProfileEventMapper(onEvent, 1)
            modifier.updateRememberedValue(onRemoveFollower)
        }
        modifier.endReplaceGroup()

        modifier.startReplaceGroup(-1959098842)
        val removeFollowingChanged = modifier.changed(onEvent)
        var onRemoveFollowing = modifier.rememberedValue()
        if (removeFollowingChanged || onRemoveFollowing === Composer.Empty) {
            onRemoveFollowing = ProfileEventMapper(onEvent, 2)
            modifier.updateRememberedValue(onRemoveFollowing)
        }
        modifier.endReplaceGroup()

        modifier.startReplaceGroup(-1959093586)
        val removeRowChanged = modifier.changed(onEvent)
        var onRemoveVisibleRow = modifier.rememberedValue()
        if (removeRowChanged || onRemoveVisibleRow === Composer.Empty) {
            onRemoveVisibleRow = ProfileEventMapper(onEvent, 3)
            modifier.updateRememberedValue(onRemoveVisibleRow)
        }
        modifier.endReplaceGroup()

        modifier.startReplaceGroup(-1959082550)
        val suggestedChanged = modifier.changed(onProfileSelected)
        var onSuggestedProfileClick = modifier.rememberedValue()
        if (suggestedChanged || onSuggestedProfileClick === Composer.Empty) {
            onSuggestedProfileClick = ProfileCallback(onProfileSelected, 1)
            modifier.updateRememberedValue(onSuggestedProfileClick)
        }
        modifier.endReplaceGroup()

        // rememberedValue returns Any?, so each callback is cast back to its function type here.
        // The casts hold because each slot only ever stores the object built for it above.
        DialogActionHandler.ConnectionsTabContent(
            sizeModifier,
            profileConnectionsTabUIState,
            connectionsState,
            listState,
            enabled,
            viewModel.viewerProfileId,
            viewModel.unfollowedFollowingVisibleIds,
            viewModel.followLoadingIds,
            onTabClick as () -> Unit,
            onProfileClick as (Profile) -> Unit,
            onProfileLongPressed,
            onFollow as (Profile) -> Unit,
            onRemoveFollower as (Profile) -> Unit,
            onRemoveFollowing as (Profile) -> Unit,
            onRemoveVisibleRow as (String) -> Unit,
            spinnerActions,
            spinnerState,
            rightPadding,
            onSuggestedProfileClick as (Profile) -> Unit,
            diamondShape,
            starShape,
            modifier,
            18874374
        )
    }
}
