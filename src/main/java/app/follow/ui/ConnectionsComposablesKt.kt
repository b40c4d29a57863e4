/*
 * Renders the connections screen of a profile: a top bar, a tab row for followers and following, a
 * search field and a horizontal pager of user lists, with suggested profiles below short lists.
 * ProfileConnectionsScreen collects state from three view models, sends the initial Load and
 * relationship sync, and hands everything to ProfileConnectionsContent. ProfileConnectionsContent
 * keeps the pager and the view model's active tab in step. Each pager page is a UserList that
 * chooses between a shimmer placeholder, an empty state, suggestions and user rows, and asks for
 * more when scrolled to the end. UserRow derives its action button from the viewer's relationship,
 * and every change to a relationship goes back to the view model as a ProfileConnectionsAction.
 */
package app.follow.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Tab
import androidx.compose.material3.TabRow
import androidx.compose.material3.TabRowDefaults
import androidx.compose.material3.TabRowDefaults.tabIndicatorOffset
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.buttons.SocialButton
import dialogs.ConfirmationDialog
import app.dimens.HorizontalScreenPadding
import app.errors.SocialFailureText
import app.notifications4.clickableWithDelay as debouncedClickable
import app.notifications4.noRippleClickable
import app.search.SearchField
import app.social.SocialRelationsViewModel
import app.suggestions.SuggestedProfilesSection
import app.suggestions.SuggestedProfilesViewModel
import app.theme.body1Bold
import app.theme.body1SemiBold
import app.theme.body2Regular
import app.theme.captionSemiBold
import app.theme.heading6
import app.topbar.SocialTopBar
import app.utils.bottomInsetPadding
import extensions.findActivity
import coil.compose.AsyncImage
import coil.request.ImageRequest
import com.dalrivo.technologies.Draleto.refactor.core.bases.buildWithPlaceholders
import com.dalrivo.technologies.Draleto.refactor.core.bases.shimmerForegroundEffect
import app.feed4.ConnectionTab
import com.dalrivo.technologies.Draleto.refactor.ui.social.profileDetail.ProfileConnectionsAction
import app.feed4.ProfileConnectionsTabUIState as ProfileConnectionsTabState
import app.feed4.ProfileConnectionsUiState
import app.feed4.SocialFeedViewModel as ProfileConnectionsViewModel
import kotlinx.coroutines.launch
import profilemodel.Profile
import profilemodel.ProfileRelationship
import profilemodel.FollowingStatus as RelationshipStatus

/**
 * Draws one user as avatar, name, verified badge and username, plus an action button and a manage
 * icon when the derived follow state is not NONE. The button state is computed here from
 * isOwnProfile, the viewer's relationship and the removed flag. The parent owns all mutations and
 * learns of them only through the callbacks, so this row never changes a relationship itself.
 */
@Composable
fun UserRow(
    modifier: Modifier,
    profile: Profile,
    connectionTab: ConnectionTab,
    isOwnProfile: Boolean,
    currentUserId: String,
    isRemoved: Boolean,
    isFollowLoading: Boolean,
    onClick: () -> Unit,
    onFollowClick: () -> Unit,
    onMessageClick: () -> Unit,
    onRemoveFollower: () -> Unit,
    onUnfollow: () -> Unit,
    onUndoRemove: () -> Unit,
) {
    // Keyed on profile id and tab, so a row reused for another user or tab starts with the dialog
    // closed instead of inheriting an open one.
    val showConfirmDialog = remember(profile.id, connectionTab) { mutableStateOf(false) }
    val isSelf = currentUserId == profile.id

    // Checked in order: on someone else's profile, and for the viewer's own row, there is no
    // button. On the following tab a removed user shows Follow whatever the stored relationship
    // says. Otherwise the relationship decides, e.g. status PENDING with isFollowing false gives
    // REQUESTED, and followsViewer true with no pending request gives FOLLOW_BACK.
    val followState = if (!isOwnProfile) {
        FollowButtonState.NONE
    } else if (isSelf) {
        FollowButtonState.NONE
    } else if (connectionTab == ConnectionTab.FOLLOWING && isRemoved) {
        FollowButtonState.FOLLOW
    } else {
        // A null relationship is replaced by a default instance, so the checks below need no null
        // handling.
        val viewerRelationship = profile.viewerRelationship ?: ProfileRelationship()
        val status = viewerRelationship.status
        if (status == RelationshipStatus.BLOCKED) {
            FollowButtonState.NONE
        } else if (!viewerRelationship.isFollowing && status != RelationshipStatus.ACCEPTED) {
            if (status == RelationshipStatus.PENDING) {
                FollowButtonState.REQUESTED
            } else if (viewerRelationship.followsViewer) {
                FollowButtonState.FOLLOW_BACK
            } else {
                FollowButtonState.FOLLOW
            }
        } else {
            FollowButtonState.MESSAGE
        }
    }
    // Removing a follower or unfollowing is only offered on the own profile and never for oneself
    val canManage = isOwnProfile && !isSelf

    Row(
        modifier = modifier
            .fillMaxWidth()
            .noRippleClickable { onClick() },
        horizontalArrangement = Arrangement.spacedBy(12.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The avatar loads asynchronously and is cropped into a 48dp circle, with a background
        // color painted behind it; the same placeholder resource is passed for all three
        // placeholder slots.
        AsyncImage(
            model = ImageRequest.Builder(LocalContext.current)
                .data(profile.pictureUrl)
                .buildWithPlaceholders(2131233649, 2131233649, 2131233649, true),
            contentDescription = profile.name,
            modifier = Modifier
                .size(48.dp)
                .clip(CircleShape)
                .background(colorResource(2131102449), CircleShape),
            contentScale = ContentScale.Crop,
        )

        // The text column takes weight 1.2 and the button takes weight 1, so of the width left
        // after the avatar and the icon the names get 1.2/2.2 and the button gets 1/2.2.
        Column(
            modifier = Modifier.weight(1.2f),
            verticalArrangement = Arrangement.spacedBy(2.dp),
        ) {
            Row(
                horizontalArrangement = Arrangement.spacedBy(4.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Text(
                    text = profile.name,
                    color = colorResource(2131099869),
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                    style = TextStyle.body1SemiBold,
                )
                if (profile.isVerified) {
                    Image(
                        painter = painterResource(2131233648),
                        contentDescription = null,
                        modifier = Modifier.size(16.dp),
                    )
                }
            }
            Text(
                text = profile.username,
                color = colorResource(2131102478),
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                style = TextStyle.body2Regular,
            )
        }

        // NONE hides both the button and the manage icon, so rows on another user's profile and
        // the viewer's own row show only the avatar and the names.
        if (followState != FollowButtonState.NONE) {
            // The NONE branch is never reached inside this if; it is there only because the when
            // must be exhaustive.
            val labelRes = when (followState) {
                FollowButtonState.FOLLOW -> 2132084529
                FollowButtonState.FOLLOW_BACK -> 2132084530
                FollowButtonState.REQUESTED -> 2132087264
                FollowButtonState.MESSAGE -> 2132087791
                FollowButtonState.NONE -> 2132083999
            }
            val label = stringResource(labelRes)
            // Follow actions are disabled while a follow request for this user is in flight or
            // when the viewer id is blank. REQUESTED is shown but cannot be clicked, and MESSAGE
            // is always enabled.
            val isButtonEnabled = when (followState) {
                FollowButtonState.FOLLOW, FollowButtonState.FOLLOW_BACK -> !(isFollowLoading || currentUserId.isBlank())
                FollowButtonState.REQUESTED -> false
                FollowButtonState.MESSAGE -> true
                FollowButtonState.NONE -> false
            }
            // Follow and Follow back share one color pair and the other visible states use the
            // second pair.
            val isFollowAction = followState == FollowButtonState.FOLLOW || followState == FollowButtonState.FOLLOW_BACK
            val containerColor = if (!isFollowAction) colorResource(2131102484) else colorResource(2131102447)
            val contentColor = if (!isFollowAction) colorResource(2131102470) else colorResource(2131099868)

            // The click is routed by state: MESSAGE opens a conversation, and the only other
            // enabled states, FOLLOW and FOLLOW_BACK, call onFollowClick.
            SocialButton(
                text = label,
                onClick = {
                    if (followState == FollowButtonState.MESSAGE) {
                        onMessageClick()
                    } else {
                        onFollowClick()
                    }
                },
                modifier = Modifier
                    .weight(1f)
                    .height(32.dp),
                textStyle = TextStyle.captionSemiBold,
                disabledContainerColor = colorResource(2131102477),
                enabled = isButtonEnabled,
                contentPadding = PaddingValues(horizontal = 8.dp, vertical = 0.dp),
                disabledContentColor = colorResource(2131102476),
                containerColor = containerColor,
                contentColor = contentColor,
            )

            // The manage icon uses clickableWithDelay with 1500L. Its handler does nothing while a
            // follow request is pending. For a removed row it undoes the removal, and otherwise it
            // opens the confirmation dialog only when canManage holds.
            Icon(
                painter = painterResource(2131232336),
                contentDescription = null,
                modifier = Modifier
                    .size(32.dp)
                    .padding(7.dp)
                    .debouncedClickable(1500L) {
                        if (!isFollowLoading) {
                            if (isRemoved) {
                                onUndoRemove()
                            } else if (canManage) {
                                showConfirmDialog.value = true
                            }
                        }
                    },
                tint = colorResource(2131099993),
            )
        }
    }

    // The dialog texts depend on the tab: removing a follower gets a fixed title and a message,
    // while unfollowing gets a title formatted with the user's name and no message.
    if (showConfirmDialog.value) {
        val title = when (connectionTab) {
            ConnectionTab.FOLLOWERS -> stringResource(2132087804)
            ConnectionTab.FOLLOWING -> stringResource(2132087859, profile.name)
        }
        val message = when (connectionTab) {
            ConnectionTab.FOLLOWERS -> stringResource(2132087802)
            ConnectionTab.FOLLOWING -> null
        }
        val confirmText = stringResource(
            when (connectionTab) {
                ConnectionTab.FOLLOWERS -> 2132087803
                ConnectionTab.FOLLOWING -> 2132087857
            },
        )
        // Both tabs use the same dismiss label.
        val dismissText = stringResource(2132083256)

        // Confirm, dismiss and outside dismissal each reset the flag. Confirming then calls
        // onRemoveFollower on the followers tab or onUnfollow on the following tab.
        ConfirmationDialog(
            title = title,
            message = message,
            confirmText = confirmText,
            dismissText = dismissText,
            onConfirm = {
                showConfirmDialog.value = false
                when (connectionTab) {
                    ConnectionTab.FOLLOWERS -> onRemoveFollower()
                    ConnectionTab.FOLLOWING -> onUnfollow()
                }
            },
            onDismiss = { showConfirmDialog.value = false },
            onDismissRequest = { showConfirmDialog.value = false },
            confirmColor = colorResource(2131102484),
            dismissColor = colorResource(2131102304),
        )
    }
}

/**
 * A stateless layout: it reads everything from uiState and the suggestion parameters and reports
 * user intent as ProfileConnectionsAction through onAction. The pager decides which tab is
 * visible, and two effects keep it in agreement with uiState.activeTab in both directions.
 */
@Composable
fun ProfileConnectionsContent(
    uiState: ProfileConnectionsUiState,
    profile: Profile?,
    onAction: (ProfileConnectionsAction) -> Unit,
    onNavigateBack: () -> Unit,
    onMessageClick: (String) -> Unit,
    onProfileClick: (String) -> Unit,
    onSuggestedProfileClick: (Profile) -> Unit,
    suggestions: List<Profile>,
    suggestionFollowLoadingIds: Set<String>,
    isLoadingSuggestions: Boolean,
    onSuggestionFollowClick: (Profile) -> Unit,
) {
    // Manage controls and suggestions appear only when viewers are looking at their own
    // connections.
    val isOwnProfile = uiState.viewerId == uiState.profileId
    val activeTab = uiState.activeTab
    // Page index equals ConnectionTab ordinal, so the page count is the number of entries and
    // entries[page] maps a page back to its tab.
    val pagerState = rememberPagerState(initialPage = activeTab.ordinal) { ConnectionTab.entries.size }
    val scope = rememberCoroutineScope()
    val followersListState = rememberLazyListState()
    val followingListState = rememberLazyListState()

    // The title, search field and placeholder follow the pager's current page, not
    // uiState.activeTab, so they switch as soon as the current page changes.
    val currentTab = ConnectionTab.entries[pagerState.currentPage]
    val currentTabState = when (currentTab) {
        ConnectionTab.FOLLOWERS -> uiState.followers
        ConnectionTab.FOLLOWING -> uiState.following
    }

    // When the view model changes the active tab, the pager scrolls to it. The guard skips the
    // animation when the pager is already there, for example after a swipe that itself produced
    // the SelectTab.
    LaunchedEffect(activeTab) {
        if (pagerState.currentPage != activeTab.ordinal) {
            pagerState.animateScrollToPage(activeTab.ordinal)
        }
    }

    // Keyed on pagerState, so the collector runs for the lifetime of this content. snapshotFlow
    // emits the current page first, so the initial page is reported as SelectTab too, then every
    // later page change.
    LaunchedEffect(pagerState) {
        snapshotFlow { pagerState.currentPage }.collect { page ->
            onAction(ProfileConnectionsAction.SelectTab(ConnectionTab.entries[page]))
        }
    }

    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(colorResource(2131102751)),
    ) {
        val title = stringResource(profileConnectionTabTitle(currentTab))
        // The header chip is only shown for a profile that has a name
        val headerProfile = if (profile == null || profile.name.isBlank()) null else profile
        // titleContent is null when there is no named profile; otherwise it is a lambda that draws
        // ProfileHeader.
        val titleContent: (@Composable () -> Unit)? = headerProfile?.let { header -> { ProfileHeader(header) } }

        SocialTopBar(
            onBack = onNavigateBack,
            title = title,
            titleContent = titleContent,
        )

        Spacer(modifier = Modifier.height(12.dp))

        // Tab clicks only animate the pager; the SelectTab action then comes from the page
        // collector above, so every tab change goes through one path.
        TabRow(
            selectedTabIndex = pagerState.currentPage,
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = HorizontalScreenPadding),
            containerColor = colorResource(2131102751),
            contentColor = colorResource(2131099869),
            indicator = { tabPositions ->
                TabRowDefaults.SecondaryIndicator(
                    Modifier.tabIndicatorOffset(tabPositions[pagerState.currentPage]),
                )
            },
            divider = {},
        ) {
            ConnectionTab.entries.forEach { tab ->
                Tab(
                    selected = pagerState.currentPage == tab.ordinal,
                    onClick = { scope.launch { pagerState.animateScrollToPage(tab.ordinal) } },
                    text = { Text(stringResource(profileConnectionTabTitle(tab))) },
                )
            }
        }

        Spacer(modifier = Modifier.height(16.dp))

        // The placeholder text follows the visible tab.
        val placeholderRes = when (currentTab) {
            ConnectionTab.FOLLOWERS -> 2132087782
            ConnectionTab.FOLLOWING -> 2132087788
        }
        // Edits send QueryChanged and submitting sends Search, both tagged with the visible tab,
        // so each tab keeps its own query.
        SearchField(
            value = currentTabState.query,
            onValueChange = { onAction(ProfileConnectionsAction.QueryChanged(currentTab, it)) },
            placeholder = stringResource(placeholderRes),
            modifier = Modifier.padding(horizontal = 18.dp),
            onSearch = { onAction(ProfileConnectionsAction.Search(currentTab, it)) },
            isEnabled = true,
        )

        Spacer(modifier = Modifier.height(16.dp))

        // Each page gets its own tab state and its own LazyListState. Because the list states are
        // remembered above the pager, each tab's scroll position survives swiping away and back.
        HorizontalPager(
            state = pagerState,
            modifier = Modifier.fillMaxSize(),
        ) { page ->
            val tab = ConnectionTab.entries[page]
            UserList(
                modifier = Modifier.fillMaxSize(),
                connectionTab = tab,
                tabState = if (tab == ConnectionTab.FOLLOWERS) uiState.followers else uiState.following,
                listState = if (tab == ConnectionTab.FOLLOWERS) followersListState else followingListState,
                isOwnProfile = isOwnProfile,
                currentUserId = uiState.viewerId,
                removedUserIds = uiState.removedUserIds,
                followLoadingIds = uiState.followLoadingIds,
                onLoadMore = { onAction(ProfileConnectionsAction.LoadMore(tab)) },
                onUserClick = { onProfileClick(it.id) },
                onMessageClick = onMessageClick,
                onFollowClick = { onAction(ProfileConnectionsAction.Follow(it)) },
                onRemoveFollower = { onAction(ProfileConnectionsAction.RemoveFollower(it)) },
                onUnfollow = { onAction(ProfileConnectionsAction.Unfollow(it)) },
                onUndoRemove = { onAction(ProfileConnectionsAction.UndoRemove(it)) },
                suggestions = suggestions,
                suggestionFollowLoadingIds = suggestionFollowLoadingIds,
                isLoadingSuggestions = isLoadingSuggestions,
                onSuggestionFollowed = { onAction(ProfileConnectionsAction.SuggestionFollowed(it)) },
                onSuggestionFollowClick = onSuggestionFollowClick,
                onSuggestedProfileClick = onSuggestedProfileClick,
            )
        }
    }
}

/**
 * Shows an illustration and messages for an empty list. With fillMaxSize true it fills and centres
 * within its space. With false it sizes to its content with a 48dp top gap, the form UserList uses
 * as a list item above suggestions.
 */
@Composable
fun EmptyState(
    modifier: Modifier,
    connectionTab: ConnectionTab,
    isSearching: Boolean,
    isOwnProfile: Boolean,
    fillMaxSize: Boolean = true,
) {
    val containerModifier = if (fillMaxSize) {
        modifier.fillMaxSize()
    } else {
        modifier
            .fillMaxWidth()
            .padding(top = 48.dp)
    }

    Column(
        modifier = containerModifier,
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Image(
            painter = painterResource(2131233168),
            contentDescription = null,
            modifier = Modifier.size(88.dp),
        )
        Spacer(modifier = Modifier.height(16.dp))

        // A heading, the tab's title, is added only on the viewer's own profile and outside a
        // search.
        if (isOwnProfile && !isSearching) {
            val title = if (isSearching) {
                val titleRes = when (connectionTab) {
                    ConnectionTab.FOLLOWERS -> 2132087781
                    ConnectionTab.FOLLOWING -> 2132087787
                }
                stringResource(titleRes)
            } else {
                stringResource(profileConnectionTabTitle(connectionTab))
            }
            Text(
                text = title,
                color = colorResource(2131099869),
                textAlign = TextAlign.Center,
                style = TextStyle.heading6,
            )
            Spacer(modifier = Modifier.height(8.dp))
        }

        // Outside a search, the message depends on both the tab and ownership, giving four
        // variants. During a search, each tab has one message whatever the ownership.
        val messageRes = if (isSearching) {
            when (connectionTab) {
                ConnectionTab.FOLLOWERS -> 2132085839
                ConnectionTab.FOLLOWING -> 2132085840
            }
        } else {
            when (connectionTab) {
                ConnectionTab.FOLLOWERS -> if (isOwnProfile) 2132087780 else 2132087779
                ConnectionTab.FOLLOWING -> if (isOwnProfile) 2132087786 else 2132087785
            }
        }
        Text(
            text = stringResource(messageRes),
            color = colorResource(2131102500),
            textAlign = TextAlign.Center,
            style = TextStyle.body2Regular,
        )
    }
}

/**
 * A shimmer skeleton of eight rows that mirrors UserRow: a 48dp circle, two text bars and a pill
 * standing in for the button.
 */
@Composable
fun LoadingPlaceholder(modifier: Modifier) {
    Column(
        modifier = modifier.fillMaxSize(),
        verticalArrangement = Arrangement.spacedBy(16.dp),
    ) {
        repeat(8) {
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.spacedBy(12.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Box(modifier = Modifier.size(48.dp).shimmerForegroundEffect(shape = CircleShape))
                Column(
                    modifier = Modifier.weight(1f),
                    verticalArrangement = Arrangement.spacedBy(4.dp),
                ) {
                    Box(modifier = Modifier.height(18.dp).width(88.dp).shimmerForegroundEffect())
                    Box(modifier = Modifier.height(18.dp).width(120.dp).shimmerForegroundEffect())
                }
                Box(
                    modifier = Modifier
                        .height(32.dp)
                        .width(96.dp)
                        .shimmerForegroundEffect(shape = RoundedCornerShape(100)),
                )
            }
        }
    }
}

/**
 * Renders one tab's page. It shows the shimmer placeholder only for an empty list that is loading
 * or refreshing. An empty list shows the empty state, with suggestions when allowed. A non-empty
 * list shows keyed rows with optional suggestions at the end. It also requests the next page when
 * the last item becomes visible.
 */
@Composable
fun UserList(
    modifier: Modifier,
    connectionTab: ConnectionTab,
    tabState: ProfileConnectionsTabState,
    listState: LazyListState,
    isOwnProfile: Boolean,
    currentUserId: String,
    removedUserIds: Set<String>,
    followLoadingIds: Set<String>,
    onLoadMore: () -> Unit,
    onUserClick: (Profile) -> Unit,
    onMessageClick: (String) -> Unit,
    onFollowClick: (Profile) -> Unit,
    onRemoveFollower: (Profile) -> Unit,
    onUnfollow: (Profile) -> Unit,
    onUndoRemove: (Profile) -> Unit,
    suggestions: List<Profile>,
    suggestionFollowLoadingIds: Set<String>,
    isLoadingSuggestions: Boolean,
    onSuggestionFollowed: (Profile) -> Unit,
    onSuggestionFollowClick: (Profile) -> Unit,
    onSuggestedProfileClick: (Profile) -> Unit,
) {
    // Suggestions are only offered on the own profile for short, unfiltered lists
    val showSuggestions = isOwnProfile &&
        !tabState.isRefreshing &&
        tabState.query.isBlank() &&
        tabState.users.size <= 8 &&
        (isLoadingSuggestions || suggestions.isNotEmpty())

    // The effect restarts whenever a paging input changes, so the collector reads fresh tabState
    // values instead of the ones captured at first launch. A restart also re-emits the current
    // last index, so a loaded page that still fits on screen triggers another request.
    LaunchedEffect(
        listState,
        tabState.users.size,
        tabState.cursor,
        tabState.isLoading,
        tabState.isRefreshing,
        tabState.hasMore,
    ) {
        // With 20 items, a last visible index of 19 satisfies 19 >= 20 - 1 and calls onLoadMore,
        // but only if hasMore is true and no load is running.
        snapshotFlow { listState.layoutInfo.visibleItemsInfo.lastOrNull()?.index }
            .collect { lastVisibleIndex ->
                if (lastVisibleIndex != null &&
                    lastVisibleIndex >= listState.layoutInfo.totalItemsCount - 1 &&
                    tabState.hasMore &&
                    !tabState.isLoading
                ) {
                    onLoadMore()
                }
            }
    }

    val users = tabState.users
    // && binds tighter than ||, so content shows when nothing is loading, or whenever users exist
    // even during a load or refresh. Only an empty list that is loading or refreshing falls to the
    // placeholder.
    if (!tabState.isLoading && !tabState.isRefreshing || users.isNotEmpty()) {
        if (users.isEmpty()) {
            // With no users but suggestions allowed, the empty state and the suggestions become
            // two items of one scrollable list that shares listState, so the paging effect still
            // observes it.
            if (showSuggestions) {
                LazyColumn(
                    modifier = modifier,
                    state = listState,
                    contentPadding = PaddingValues(bottom = WindowInsets.navigationBars.bottomInsetPadding()),
                    verticalArrangement = Arrangement.spacedBy(32.dp),
                    horizontalAlignment = Alignment.CenterHorizontally,
                ) {
                    item {
                        // A search counts as active only when the trimmed query is non-empty, so a
                        // query of spaces gets the non-search message.
                        EmptyState(
                            modifier = Modifier,
                            connectionTab = connectionTab,
                            isSearching = tabState.query.trim().isNotEmpty(),
                            isOwnProfile = isOwnProfile,
                            fillMaxSize = false,
                        )
                    }
                    item {
                        SuggestedProfilesSection(
                            suggestions = suggestions,
                            followLoadingIds = suggestionFollowLoadingIds,
                            isLoading = isLoadingSuggestions,
                            onFollowed = onSuggestionFollowed,
                            onFollowClick = onSuggestionFollowClick,
                            onProfileClick = onSuggestedProfileClick,
                        )
                    }
                }
            } else {
                EmptyState(
                    modifier.padding(horizontal = 32.dp),
                    connectionTab,
                    tabState.query.trim().isNotEmpty(),
                    isOwnProfile,
                )
            }
        } else {
            LazyColumn(
                modifier = modifier,
                state = listState,
                contentPadding = PaddingValues(bottom = WindowInsets.navigationBars.bottomInsetPadding()),
                verticalArrangement = Arrangement.spacedBy(16.dp),
            ) {
                // Rows are keyed by user id, so remembered row state such as the dialog flag stays
                // with its user when the list changes; LazyColumn throws if two users share an id.
                items(users, key = { it.id }) { user ->
                    UserRow(
                        modifier = Modifier,
                        profile = user,
                        connectionTab = connectionTab,
                        isOwnProfile = isOwnProfile,
                        currentUserId = currentUserId,
                        isRemoved = user.id in removedUserIds,
                        isFollowLoading = user.id in followLoadingIds,
                        onClick = { onUserClick(user) },
                        onFollowClick = { onFollowClick(user) },
                        onMessageClick = { onMessageClick(user.id) },
                        onRemoveFollower = { onRemoveFollower(user) },
                        onUnfollow = { onUnfollow(user) },
                        onUndoRemove = { onUndoRemove(user) },
                    )
                }
                // Suggestions follow the rows only while the list holds at most 8 users, e.g. 8
                // rows show them and 9 do not.
                if (showSuggestions) {
                    item {
                        SuggestedProfilesSection(
                            suggestions = suggestions,
                            followLoadingIds = suggestionFollowLoadingIds,
                            isLoading = isLoadingSuggestions,
                            onFollowed = onSuggestionFollowed,
                            onFollowClick = onSuggestionFollowClick,
                            onProfileClick = onSuggestedProfileClick,
                        )
                    }
                }
            }
        }
    } else {
        // The placeholder gets horizontal padding here, because the shimmer rows do not pad
        // themselves.
        LoadingPlaceholder(modifier.padding(horizontal = 18.dp))
    }
}

/**
 * A compact 24dp avatar and a bold single-line name, drawn as the top bar's title content.
 */
@Composable
fun ProfileHeader(profile: Profile) {
    Row(
        horizontalArrangement = Arrangement.spacedBy(8.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        AsyncImage(
            model = ImageRequest.Builder(LocalContext.current)
                .data(profile.pictureUrl)
                .buildWithPlaceholders(2131233649, 2131233649, 2131233649, true),
            contentDescription = profile.name,
            modifier = Modifier
                .size(24.dp)
                .clip(CircleShape)
                .background(colorResource(2131102449), CircleShape),
            contentScale = ContentScale.Crop,
        )
        Text(
            text = profile.name,
            color = colorResource(2131099869),
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
            style = TextStyle.body1Bold,
        )
    }
}

/**
 * Wires the view models into ProfileConnectionsContent. The connections view model key includes
 * the profile id, so each profile gets its own instance and state.
 */
@Composable
fun ProfileConnectionsScreen(
    profileId: String,
    currentUserId: String,
    profile: Profile?,
    initialTab: ConnectionTab,
    onNavigateBack: () -> Unit,
    onMessageClick: (String) -> Unit,
    onProfileClick: (String) -> Unit,
    onSuggestedProfileClick: (Profile) -> Unit,
    viewModel: ProfileConnectionsViewModel = hiltViewModel(key = "profile-connections-$profileId"),
) {
    val uiState by viewModel.uiState.collectAsStateWithLifecycle()

    // Shared view models are scoped to the activity when one is available
    val activity = LocalContext.current.findActivity()
    // Without an activity, hiltViewModel() falls back to the default owner for both shared view
    // models.
    val relationsViewModel: SocialRelationsViewModel =
        activity?.let { hiltViewModel<SocialRelationsViewModel>(it) } ?: hiltViewModel()
    val suggestionsViewModel: SuggestedProfilesViewModel =
        activity?.let { hiltViewModel<SuggestedProfilesViewModel>(it) } ?: hiltViewModel()

    val relationships by relationsViewModel.relationships.collectAsStateWithLifecycle()
    val suggestionsState by suggestionsViewModel.uiState.collectAsStateWithLifecycle()

    // Load is sent again when the target, the viewer, the requested tab or either count in the
    // profile's stats changes, so updated counts trigger a reload of the lists.
    LaunchedEffect(
        profileId,
        currentUserId,
        initialTab,
        profile?.stats?.followersCount,
        profile?.stats?.followingCount,
    ) {
        viewModel.onAction(ProfileConnectionsAction.Load(profileId, currentUserId, initialTab, profile))
    }

    // SyncRelationships is sent again when the shared relationships change and whenever either
    // list's users change, so newly loaded pages also receive the current relationship data.
    LaunchedEffect(relationships, uiState.followers.users, uiState.following.users) {
        viewModel.onAction(ProfileConnectionsAction.SyncRelationships(relationships))
    }

    // Suggestions are requested once per profile and viewer, and only if none are held yet; the
    // emptiness check reads the state at the moment the effect launches.
    LaunchedEffect(profileId, currentUserId) {
        if (suggestionsState.suggestions.isEmpty()) {
            suggestionsViewModel.loadSuggestions()
        }
    }

    ProfileConnectionsContent(
        uiState = uiState,
        profile = profile,
        onAction = viewModel::onAction,
        onNavigateBack = onNavigateBack,
        onMessageClick = onMessageClick,
        onProfileClick = onProfileClick,
        onSuggestedProfileClick = onSuggestedProfileClick,
        suggestions = suggestionsState.suggestions,
        suggestionFollowLoadingIds = suggestionsState.followLoadingIds,
        isLoadingSuggestions = suggestionsState.isLoading,
        onSuggestionFollowClick = { suggestionsViewModel.follow(it) },
    )

    // The failure is drawn after the content rather than in place of it; Retry and DismissFailure
    // go back to the view model.
    val error = uiState.errorFailure
    if (error != null) {
        SocialFailureText(
            failure = error,
            onRetry = { viewModel.onAction(ProfileConnectionsAction.Retry) },
            onDismiss = { viewModel.onAction(ProfileConnectionsAction.DismissFailure) },
        )
    }
}

/**
 * Maps a tab to its title string resource, which is used for the top bar title, the tab labels and
 * the empty-state heading.
 */
fun profileConnectionTabTitle(tab: ConnectionTab): Int {
    return when (tab) {
        ConnectionTab.FOLLOWERS -> 2132087778
        ConnectionTab.FOLLOWING -> 2132087784
    }
}
