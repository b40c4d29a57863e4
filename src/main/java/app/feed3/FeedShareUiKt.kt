/*
 * Builds the share flow for a feed post, a comment or a link as two modal bottom sheets: a default
 * sheet with a profile carousel and external share options, and a full-screen search sheet with a
 * profile list. FeedShareScreen owns the state both sheets share: the selected profiles, the sheet
 * mode, the carousel scroll requests and the view model's uiState, which supplies the followed and
 * searched profiles and their paging flags. Switching sheetMode shows one sheet and hides the
 * other, and each list asks for its next page once its last item becomes visible. Sending passes
 * the selection to the view model. Each list emitted by its shareEvents clears the selection, runs
 * the callbacks and closes both sheets through closeShareSheets.
 */
@file:JvmName("FeedShareUiKt")

package app.feed3

import android.os.Bundle
import android.util.Log
import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.animateContentSize
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.scaleIn
import androidx.compose.animation.togetherWith
import androidx.compose.foundation.Image
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.SheetState
import androidx.compose.material3.Text
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.zIndex
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import coil.compose.AsyncImage
import coil.request.ImageRequest
import com.google.firebase.analytics.FirebaseAnalytics
import com.dalrivo.technologies.Draleto.refactor.core.bases.shimmerForegroundEffect
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import profilemodel.Profile
import app.feed2.FeedPostListItem
import app.location.permission.CommentShareTarget
import app.location.permission.LinkShareTarget
import app.location.permission.PostShareTarget
import app.location.permission.ShareTarget
import app.location.permission.rememberActionRunner
import app.format.ToastController
import app.navigation.rememberAppNavigator
import loading.LoadingDialog
import app.ui.common.toPostSubtitle
import app.ui.common.toPostTitle
import app.dailyrecord2.ActionButton as PrimaryButton
import app.ui.components.SearchIcon
import app.notifications4.clickableWithDelay as debounceClickable
import app.notifications4.noRippleClickable
import app.ui.sheet.AppModalBottomSheet
import app.ui.sheet.SheetSize
import extensions.findActivity
import unnamed.AppTypography
import app.feed3.share.loadFollowingProfiles

/**
 * Shows the sheet that matches sheetMode, plus a loading dialog while a send is in progress.
 * title, description and postId default to values derived from post. shareTarget decides which
 * comment id, post id or link goes to sendToProfiles. onShared and onSharedToProfiles run only
 * when they are not null, once for each list the view model emits on shareEvents. onDismiss runs
 * last, after both sheets have hidden and the search has been cleared.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun FeedShareScreen(
    currentProfile: Profile,
    post: FeedPostListItem,
    toastController: ToastController,
    shareTarget: ShareTarget,
    title: String = post.toPostTitle(),
    description: String = post.toPostSubtitle(),
    postId: Long = post.id,
    onShared: (() -> Unit)?,
    onSharedToProfiles: ((List<Profile>) -> Unit)?,
    onDismiss: () -> Unit
) {
    // The view model comes from Hilt, and its uiState is collected with the lifecycle, so the
    // screen stops receiving updates while its lifecycle is below STARTED.
    val viewModel: MelbeTroViewModel = hiltViewModel()
    val uiState = viewModel.uiState.collectAsStateWithLifecycle()
    val context = LocalContext.current
    context.findActivity()
    // Keyed on context, so the analytics instance is fetched once per context rather than on every
    // recomposition.
    val analytics = remember(context) { FirebaseAnalytics.getInstance(context) }
    val navigator = rememberAppNavigator()
    val actionRunner = rememberActionRunner(toastController)
    val scope = rememberCoroutineScope()
    // Each sheet has its own state, and with skipPartiallyExpanded set, show() opens the sheet
    // fully expanded.
    val defaultSheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)
    val searchSheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)
    // scrollState scrolls the default sheet vertically and tells it whether its content is at the
    // top. profilesListState drives the horizontal carousel, and searchListState drives the search
    // list.
    val scrollState = rememberScrollState()
    val searchListState = rememberLazyListState()
    val profilesListState = rememberLazyListState()

    // These states are keyed on postId, so sharing a different post starts again with no selection
    // and the default sheet.
    val selectedProfiles = remember(postId) { mutableStateOf<List<Profile>>(emptyList()) }
    val sheetMode = remember(postId) { mutableStateOf(ShareTargetType.Default) }
    val selectedProfile = remember(postId, post.uuid) { mutableStateOf<Profile?>(null) }
    val sendingState = remember(postId) { mutableStateOf(false) }
    // A one-shot request to scroll the carousel to a profile id. The effect below consumes it.
    val scrollToProfileId = remember(postId) { mutableStateOf<String?>(null) }

    val followingProfiles = uiState.value.followingProfiles
    // Both values are remember keys below, so orderedProfiles is rebuilt whenever the followed
    // list or the selection changes.
    val selected = selectedProfiles.value
    // Profiles for the default sheet: the current user is left out and already selected profiles come first.
    val orderedProfiles = remember(followingProfiles, currentProfile.id, selected) {
        val others = uiState.value.followingProfiles.filter { it.id != currentProfile.id }
        val selection = selectedProfiles.value
        if (others.isNotEmpty() && selection.isNotEmpty()) {
            val othersById = others.associateBy { it.id }
            // mapNotNull drops selected profiles that are not in the followed list, such as
            // profiles picked from search results. distinctBy keeps one entry per id. The order
            // follows the selection list, and toggleProfileSelection puts the newest pick first,
            // so the latest pick appears leftmost.
            val selectedVisible = selection.mapNotNull { othersById[it.id] }.distinctBy { it.id }
            if (selectedVisible.isNotEmpty()) {
                val selectedIds = selectedVisible.map { it.id }.toSet()
                // For example, others [A, B, C, D] and selection [C, X], where X is not followed,
                // give selectedVisible [C] and the result [C, A, B, D].
                selectedVisible + others.filter { it.id !in selectedIds }
            } else {
                others
            }
        } else {
            others
        }
    }

    // This list is only used as a remember key, so the search list is recomputed when the active
    // source switches between search results and followed profiles.
    val displayedProfiles =
        if (uiState.value.isSearching()) uiState.value.searchProfiles else uiState.value.followingProfiles
    // Takes search results while a query is active and followed profiles otherwise, and always
    // leaves out the current user.
    val searchSheetProfiles = remember(displayedProfiles, currentProfile.id) {
        val state = uiState.value
        (if (state.isSearching()) state.searchProfiles else state.followingProfiles)
            .filter { it.id != currentProfile.id }
    }

    // commentId is set only for a comment target and is null for every other target.
    val commentId = (shareTarget as? CommentShareTarget)?.commentId
    // This when is an expression with no else branch, so it must cover every ShareTarget subtype.
    // A new subtype needs a branch here before the code compiles. Only post and comment targets
    // give a post id.
    val targetPostId = when (shareTarget) {
        is PostShareTarget -> shareTarget.postId
        is CommentShareTarget -> shareTarget.postId
        is LinkShareTarget -> null
        is app.location.permission.GroupShareTarget, is app.location.permission.ProfileShareTarget -> null
    }
    val targetLink = (shareTarget as? LinkShareTarget)?.value

    // The effect restarts whenever the request or the ordered list changes. indexOfFirst returns
    // -1 for an id that is not in the carousel, and then no scroll happens.
    LaunchedEffect(scrollToProfileId.value, orderedProfiles) {
        val profileId = scrollToProfileId.value ?: return@LaunchedEffect
        val index = orderedProfiles.indexOfFirst { it.id == profileId }
        if (index >= 0) {
            profilesListState.animateScrollToItem(index)
        }
        // Clearing the request matters because setting the same id again would not change the
        // state. Without the reset, tapping the same profile twice would not scroll a second time.
        scrollToProfileId.value = null
    }

    // With the Unit key, this runs once while the screen stays in composition. It does not run
    // again if shareTarget changes later.
    LaunchedEffect(Unit) {
        viewModel.loadFollowingProfiles(shareTarget)
    }

    // Runs again whenever the profile, post, target or texts change. Each run tells the view model
    // the current profile and resets the mode to Default, which makes the effect at 232 show the
    // default sheet.
    LaunchedEffect(currentProfile.id, postId, shareTarget, title, description) {
        viewModel.setCurrentProfile(currentProfile)
        sheetMode.value = ShareTargetType.Default
    }

    // Paging for the carousel. The keys restart the collection whenever the list size or the
    // paging flags change, so the check always reads fresh values. snapshotFlow emits on every
    // layout change.
    LaunchedEffect(
        profilesListState,
        orderedProfiles.size,
        uiState.value.followingPage,
        uiState.value.followingHasMore,
        uiState.value.followingLoading
    ) {
        snapshotFlow { profilesListState.layoutInfo }.collect { info ->
            val lastVisible = info.visibleItemsInfo.lastOrNull()?.index ?: return@collect
            val state = uiState.value
            // For example, with 20 items and item 19 visible, the next page is requested if more
            // exist. The loading check keeps a second request from starting while a page is still
            // arriving.
            if (lastVisible >= info.totalItemsCount - 1 && state.followingHasMore && !state.followingLoading) {
                viewModel.loadMoreFollowingProfiles()
            }
        }
    }

    val currentState = uiState.value
    // Paging for the search sheet. The keys use the flags of whichever source is active. For the
    // page, only whether it is the first page matters, so the effect restarts when the source
    // switches between its first and later pages, not on every page.
    LaunchedEffect(
        sheetMode.value,
        searchListState,
        searchSheetProfiles.size,
        if (currentState.isSearching()) currentState.searchPage != 0 else currentState.followingPage != 0,
        if (currentState.isSearching()) currentState.searchHasMore else currentState.followingHasMore,
        if (currentState.isSearching()) currentState.searchLoading else currentState.followingLoading,
        uiState.value.isSearching()
    ) {
        // In the default mode this effect does nothing. Because sheetMode is one of the keys, the
        // effect restarts and starts collecting when the search sheet opens.
        if (sheetMode.value != ShareTargetType.Search) return@LaunchedEffect
        snapshotFlow { searchListState.layoutInfo }.collect { info ->
            val lastVisible = info.visibleItemsInfo.lastOrNull()?.index ?: return@collect
            val state = uiState.value
            // Reads the same source that searchSheetProfiles uses, so the check and the list shown
            // always agree.
            val hasMore = if (state.isSearching()) state.searchHasMore else state.followingHasMore
            val loading = if (state.isSearching()) state.searchLoading else state.followingLoading
            if (lastVisible >= info.totalItemsCount - 1 && hasMore && !loading) {
                if (state.isSearching()) {
                    // With a query active, the next page of search results is requested. Otherwise
                    // the next page of followed profiles is requested.
                    viewModel.loadMoreSearchProfiles()
                } else {
                    viewModel.loadMoreFollowingProfiles()
                }
            }
        }
    }

    // hide() and show() are suspend calls that run one after the other, so the outgoing sheet
    // finishes hiding before the other one starts to show. Any other ShareTargetType value leaves
    // both sheets as they are.
    LaunchedEffect(sheetMode.value) {
        when (sheetMode.value) {
            ShareTargetType.Default -> {
                searchSheetState.hide()
                defaultSheetState.show()
            }
            ShareTargetType.Search -> {
                defaultSheetState.hide()
                searchSheetState.show()
            }
            else -> {}
        }
    }

    // The constant key keeps this collector running for as long as the screen stays composed. Each
    // emission is the list of profiles the post was shared with. The callbacks run before
    // closeShareSheets, and onDismiss runs inside it only after the sheets have hidden.
    LaunchedEffect("OneTime") {
        viewModel.shareEvents.collect { sharedProfiles ->
            selectedProfiles.value = emptyList()
            toastController.showShareSuccess(context)
            navigator.onPostShared(sharedProfiles)
            onShared?.invoke()
            onSharedToProfiles?.invoke(sharedProfiles)
            closeShareSheets(scope, viewModel, defaultSheetState, searchSheetState, onDismiss, sheetMode)
        }
    }

    // The default sheet is composed only in Default mode. Its isContentAtTop check reads the
    // vertical scroll position, where 0 means the top.
    if (sheetMode.value == ShareTargetType.Default) {
        AppModalBottomSheet(
            onDismissRequest = {
                closeShareSheets(scope, viewModel, defaultSheetState, searchSheetState, onDismiss, sheetMode)
            },
            sheetState = defaultSheetState,
            modifier = Modifier.statusBarsPadding(),
            size = SheetSize.Default,
            containerColor = colorResource(2131102751),
            isContentAtTop = { scrollState.value == 0 }
        ) {
            // Each external option is logged to analytics first and then handed to actionRunner,
            // together with the title and the post.
            val shareWith: (ShareOption) -> Unit = { option ->
                logSocialShareOption(analytics, option)
                actionRunner.share(option, title, post)
            }
            // Loading while followingPage is 0 counts as the first load, which shows the shimmer
            // carousel. Loading at a later page, for example page 2, keeps the list and adds a
            // shimmer row after it.
            val state = uiState.value
            // The default and search sheets call sendToProfiles with the same arguments, so a send
            // from either sheet carries the same target data.
            FeedShareSheetBody(
                selectedProfiles = selectedProfiles.value,
                profiles = orderedProfiles,
                isLoading = state.followingLoading && state.followingPage == 0,
                isLoadingMore = state.followingLoading && state.followingPage != 0,
                isSending = state.isSending,
                scrollState = scrollState,
                listState = profilesListState,
                onClose = {
                    closeShareSheets(scope, viewModel, defaultSheetState, searchSheetState, onDismiss, sheetMode)
                },
                onSearchClick = { sheetMode.value = ShareTargetType.Search },
                onProfileClick = { profile -> scrollToProfileId.value = profile.id },
                onToggleProfile = { profile ->
                    selectedProfiles.value = toggleProfileSelection(selectedProfiles.value, profile)
                },
                onSend = {
                    viewModel.sendToProfiles(
                        selectedProfiles.value, title, post, shareTarget, commentId, targetPostId, targetLink
                    )
                },
                onCopyLinkClick = {
                    logSocialShareOption(analytics, ShareOption.CopyLink)
                    actionRunner.copyLink(post)
                },
                onMoreOptionsClick = { shareWith(ShareOption.More) },
                onWhatsAppClick = { shareWith(ShareOption.WhatsApp) },
                onInstagramClick = { shareWith(ShareOption.Instagram) },
                onFacebookClick = { shareWith(ShareOption.Facebook) },
                onMessengerClick = { shareWith(ShareOption.Messenger) },
                onTelegramClick = { shareWith(ShareOption.Telegram) },
                modifier = Modifier
            )
        }
    }
    // The search sheet is full screen. It counts as being at the top only when the first item is
    // visible and the list has no scroll offset.
    if (sheetMode.value == ShareTargetType.Search) {
        AppModalBottomSheet(
            onDismissRequest = {
                scope.launch {
                    // Dismissing the search sheet goes back to the default sheet without ending
                    // the share flow. The search is cleared, the mode is set to Default, and the
                    // effect at 232 then shows the default sheet. onDismiss is not called here.
                    searchSheetState.hide()
                    viewModel.clearSearch()
                    sheetMode.value = ShareTargetType.Default
                }
            },
            sheetState = searchSheetState,
            modifier = Modifier.statusBarsPadding(),
            size = SheetSize.FullScreen,
            containerColor = colorResource(2131102751),
            isContentAtTop = {
                searchListState.firstVisibleItemIndex == 0 && searchListState.firstVisibleItemScrollOffset == 0
            }
        ) {
            val state = uiState.value
            // Picks the loading flag and page of the active source, so the first-load and
            // load-more indicators match the list being shown.
            val loading = if (state.isSearching()) state.searchLoading else state.followingLoading
            val page = if (state.isSearching()) state.searchPage else state.followingPage
            FeedShareSearchContent(
                query = state.searchQuery,
                selectedProfiles = selectedProfiles.value,
                profiles = searchSheetProfiles,
                isLoading = loading && page == 0,
                isLoadingMore = loading && page != 0,
                isSending = state.isSending,
                listState = searchListState,
                onClose = {
                    scope.launch {
                        searchSheetState.hide()
                        viewModel.clearSearch()
                        sheetMode.value = ShareTargetType.Default
                    }
                },
                onQueryChange = viewModel::onSearchQueryChanged,
                onProfileClick = { profile -> scrollToProfileId.value = profile.id },
                onToggleProfile = { profile ->
                    selectedProfiles.value = toggleProfileSelection(selectedProfiles.value, profile)
                },
                onSend = {
                    viewModel.sendToProfiles(
                        selectedProfiles.value, title, post, shareTarget, commentId, targetPostId, targetLink
                    )
                },
                modifier = Modifier
            )
        }
    }
    // The dialog is drawn on top of whichever sheet is open for as long as the view model reports
    // a send in progress.
    if (uiState.value.isSending) {
        LoadingDialog()
    }
}

/**
 * Closes the whole share flow in a coroutine on scope. The steps run in order: hide both sheets,
 * clear the search, reset the mode, then call onDismiss, so the caller is told only after the hide
 * animations finish. If scope is cancelled while a hide is suspended, the later steps, onDismiss
 * among them, do not run.
 */
@OptIn(ExperimentalMaterial3Api::class)
fun closeShareSheets(
    scope: CoroutineScope,
    viewModel: MelbeTroViewModel,
    defaultSheetState: SheetState,
    searchSheetState: SheetState,
    onDismiss: () -> Unit,
    sheetMode: MutableState<ShareTargetType>
) {
    scope.launch {
        defaultSheetState.hide()
        searchSheetState.hide()
        viewModel.clearSearch()
        sheetMode.value = ShareTargetType.Default
        onDismiss()
    }
}

/**
 * A stateless body for the default sheet, driven entirely by its parameters. The header title and
 * the footer switch together on whether any profile is selected. The footer shows a send button
 * while there is a selection and the row of external share options when there is none.
 * animateContentSize over 125 ms smooths the change in height when the footer switches.
 */
@Composable
fun FeedShareSheetBody(
    selectedProfiles: List<Profile>,
    profiles: List<Profile>,
    isLoading: Boolean,
    isLoadingMore: Boolean,
    isSending: Boolean,
    scrollState: ScrollState,
    listState: LazyListState,
    onClose: () -> Unit,
    onSearchClick: () -> Unit,
    onProfileClick: (Profile) -> Unit,
    onToggleProfile: (Profile) -> Unit,
    onSend: () -> Unit,
    onCopyLinkClick: () -> Unit,
    onMoreOptionsClick: () -> Unit,
    onWhatsAppClick: () -> Unit,
    onInstagramClick: () -> Unit,
    onFacebookClick: () -> Unit,
    onMessengerClick: () -> Unit,
    onTelegramClick: () -> Unit,
    modifier: Modifier
) {
    val hasSelection = selectedProfiles.isNotEmpty()
    Box(modifier = modifier.animateContentSize(animationSpec = tween(durationMillis = 125))) {
        Column(modifier = Modifier) {
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(start = 16.dp, top = 24.dp, end = 16.dp, bottom = 12.dp)
            ) {
                // Cross-fades between the two title strings when the selection goes from empty to
                // non-empty or back.
                AnimatedContent(
                    targetState = hasSelection,
                    modifier = Modifier.align(Alignment.Center),
                    transitionSpec = { fadeIn() togetherWith fadeOut() },
                    label = "FeedShareHeaderTitle"
                ) { selectionVisible ->
                    Text(
                        text = stringResource(if (selectionVisible) 2132087840 else 2132087844),
                        style = AppTypography.title().copy(color = colorResource(2131099869), fontSize = 16.sp)
                    )
                }
                Box(
                    modifier = Modifier
                        .align(Alignment.CenterEnd)
                        .debounceClickable(2000L) { onClose() },
                    contentAlignment = Alignment.Center
                ) {
                    Image(
                        painter = painterResource(2131232336),
                        contentDescription = null,
                        modifier = Modifier.size(18.dp),
                        colorFilter = ColorFilter.tint(colorResource(2131099869))
                    )
                }
            }
            // Opens search through onSearchClick. The real text field exists only in the search
            // sheet.
            FeedShareSearchButton(text = stringResource(2132087849), onClick = onSearchClick)
            Column(modifier = Modifier.verticalScroll(scrollState)) {
                // There are three cases. While loading with no profiles, a shimmer carousel is
                // shown. When profiles exist, the carousel is shown, followed by a shimmer row if
                // another page is loading. When there are no profiles and nothing is loading, no
                // carousel is shown.
                if (isLoading && profiles.isEmpty()) {
                    Spacer(Modifier.height(24.dp))
                    ShareProfileCarouselShimmer()
                } else if (profiles.isNotEmpty()) {
                    Spacer(Modifier.height(24.dp))
                    LazyRow(
                        modifier = Modifier.fillMaxWidth(),
                        state = listState,
                        contentPadding = PaddingValues(horizontal = 12.dp),
                        horizontalArrangement = Arrangement.spacedBy(2.dp)
                    ) {
                        // A profile counts as selected when its id matches, so another Profile
                        // instance with the same id still shows as selected.
                        items(profiles) { profile ->
                            ShareProfileItem(
                                modifier = Modifier,
                                profile = profile,
                                isSelected = selectedProfiles.any { it.id == profile.id },
                                onClick = { onToggleProfile(profile) }
                            )
                        }
                    }
                    if (isLoadingMore) {
                        ShareProfileCarouselShimmer()
                    }
                }
                Spacer(Modifier.height(24.dp))
                AnimatedContent(
                    targetState = hasSelection,
                    transitionSpec = { fadeIn() togetherWith fadeOut() },
                    label = "FeedShareDefaultFooter"
                ) { selectionVisible ->
                    if (selectionVisible) {
                        // The button is also disabled while a send is in progress, so repeated
                        // taps do not start more sends.
                        PrimaryButton(
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(horizontal = 20.dp, vertical = 15.dp),
                            isEnabled = selectedProfiles.isNotEmpty() && !isSending,
                            text = stringResource(2132087430),
                            onClick = onSend
                        )
                    } else {
                        FeedShareOptionsRow(
                            onCopyLinkClick = onCopyLinkClick,
                            onMoreOptionsClick = onMoreOptionsClick,
                            onWhatsAppClick = onWhatsAppClick,
                            onInstagramClick = onInstagramClick,
                            onFacebookClick = onFacebookClick,
                            onMessengerClick = onMessengerClick,
                            onTelegramClick = onTelegramClick
                        )
                    }
                }
            }
        }
    }
}

/**
 * The full-screen search sheet. A fixed header with a title and a close button sits above the
 * query field and a results list, and a send button floats over the bottom of the list. The query
 * is controlled by the caller: the field shows the query it receives and reports edits through
 * onQueryChange.
 */
@Composable
fun FeedShareSearchContent(
    query: String,
    selectedProfiles: List<Profile>,
    profiles: List<Profile>,
    isLoading: Boolean,
    isLoadingMore: Boolean,
    isSending: Boolean,
    listState: LazyListState,
    onClose: () -> Unit,
    onQueryChange: (String) -> Unit,
    onProfileClick: (Profile) -> Unit,
    onToggleProfile: (Profile) -> Unit,
    onSend: () -> Unit,
    modifier: Modifier
) {
    val noSelection = selectedProfiles.isEmpty()
    val buttonBottomPadding = 15.dp
    // This value also serves as the top padding of the list and the shimmer, not only as the
    // button's side inset.
    val horizontalPadding = 20.dp
    // Leaves room below the list for the floating send button.
    val listBottomPadding = 53.dp + buttonBottomPadding + horizontalPadding
    // With these values the list's bottom padding is 53 + 15 + 20 = 88 dp, so the last row can
    // scroll clear of the floating button.
    Box(modifier = modifier.fillMaxSize()) {
        Column(modifier = Modifier.fillMaxSize()) {
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(start = 16.dp, top = 8.dp, end = 16.dp, bottom = 12.dp)
            ) {
                Text(
                    text = stringResource(if (!noSelection) 2132087840 else 2132087844),
                    modifier = Modifier.align(Alignment.Center),
                    style = AppTypography.title().copy(color = colorResource(2131099869), fontSize = 16.sp)
                )
                Box(
                    modifier = Modifier
                        .size(42.dp)
                        .align(Alignment.CenterEnd)
                        .debounceClickable(2000L) { onClose() },
                    contentAlignment = Alignment.Center
                ) {
                    Image(
                        painter = painterResource(2131232336),
                        contentDescription = null,
                        modifier = Modifier.size(18.dp),
                        colorFilter = ColorFilter.tint(colorResource(2131099869))
                    )
                }
            }
            FeedShareSearchField(query = query, placeholder = stringResource(2132087849), onQueryChange = onQueryChange)
            Box(modifier = Modifier.fillMaxSize()) {
                // The shimmer replaces the list only during a first load with nothing to show.
                // Otherwise the list stays and keeps its scroll position.
                if (isLoading && profiles.isEmpty()) {
                    ShareShimmerList(
                        modifier = Modifier
                            .fillMaxSize()
                            .padding(start = 18.dp, top = horizontalPadding, end = 18.dp)
                    )
                } else {
                    LazyColumn(
                        modifier = Modifier.fillMaxSize(),
                        state = listState,
                        contentPadding = PaddingValues(top = horizontalPadding, bottom = listBottomPadding),
                        verticalArrangement = Arrangement.spacedBy(16.dp)
                    ) {
                        items(profiles) { profile ->
                            ShareProfileRow(
                                modifier = Modifier,
                                profile = profile,
                                isSelected = selectedProfiles.any { it.id == profile.id },
                                onClick = { onToggleProfile(profile) }
                            )
                        }
                        // The shimmer row is the last item of the list while the next page loads.
                        if (isLoadingMore) {
                            item { ShareProfileRowShimmer() }
                        }
                    }
                }
                // zIndex 4 draws the button above the list and the empty-results message, which
                // share this Box.
                PrimaryButton(
                    modifier = Modifier
                        .fillMaxWidth()
                        .align(Alignment.BottomCenter)
                        .zIndex(4f)
                        .padding(start = horizontalPadding, end = horizontalPadding, bottom = buttonBottomPadding),
                    isEnabled = selectedProfiles.isNotEmpty() && !isSending,
                    text = stringResource(2132087430),
                    onClick = onSend
                )
                // The no-results text appears only after loading has finished, the list is empty
                // and the query is not blank. A blank query with an empty list shows nothing. The
                // bottom padding centres the text in the space above the button.
                if (!isLoading && profiles.isEmpty() && !query.isBlank()) {
                    Box(
                        modifier = Modifier
                            .fillMaxSize()
                            .padding(start = 18.dp, end = 18.dp, bottom = listBottomPadding),
                        contentAlignment = Alignment.Center
                    ) {
                        Text(
                            text = stringResource(2132085834),
                            color = colorResource(2131102500),
                            style = AppTypography.caption()
                        )
                    }
                }
            }
        }
    }
}

/**
 * A full-width row with an avatar, name, username and a selection circle. The whole row is the tap
 * target, clipped to rounded corners so its ripple keeps that shape.
 */
@Composable
fun ShareProfileRow(modifier: Modifier, profile: Profile, isSelected: Boolean, onClick: () -> Unit) {
    Row(
        modifier = modifier
            .fillMaxWidth()
            .clip(RoundedCornerShape(20.dp))
            .clickable(onClick = onClick)
            .padding(horizontal = 18.dp, vertical = 2.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Coil loads the picture and uses the same drawable as both the placeholder and the error
        // image. The circular clip and background still show while that drawable is in place.
        AsyncImage(
            model = ImageRequest.Builder(LocalContext.current)
                .data(profile.pictureUrl)
                .placeholder(2131233649)
                .error(2131233649)
                .crossfade(true)
                .build(),
            contentDescription = profile.name,
            modifier = Modifier
                .size(40.dp)
                .clip(CircleShape)
                .background(colorResource(2131102449)),
            contentScale = ContentScale.Crop
        )
        Column(
            modifier = Modifier
                .weight(1f)
                .padding(start = 10.dp),
            verticalArrangement = Arrangement.spacedBy(2.dp)
        ) {
            Text(
                text = profile.name,
                color = colorResource(2131099869),
                style = AppTypography.body()
            )
            Text(
                text = profile.username,
                color = colorResource(2131102475),
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                style = AppTypography.caption()
            )
        }
        Spacer(Modifier.width(12.dp))
        Box(contentAlignment = Alignment.Center) {
            // The circle is always 25 dp. An unselected row draws an empty ring whose border
            // colour depends on the dark theme. A selected row draws the check image in place of
            // the ring.
            var checkModifier: Modifier = Modifier.size(25.dp)
            if (!isSelected) {
                val background = if (isSelected) colorResource(2131102785) else Color.Transparent
                Modifier.background(background, CircleShape)
                val borderColor = if (isSystemInDarkTheme()) {
                    colorResource(2131100681)
                } else {
                    colorResource(2131100683)
                }
                checkModifier = checkModifier.then(Modifier.border(0.5.dp, borderColor, CircleShape))
            }
            Box(modifier = checkModifier, contentAlignment = Alignment.Center) {
                if (isSelected) {
                    Image(
                        painter = painterResource(2131233657),
                        contentDescription = null,
                        modifier = Modifier.size(25.dp)
                    )
                }
            }
        }
    }
}

/**
 * Mirrors the layout of ShareProfileRow: a 40 dp avatar, two text bars at 32% and 46% of the
 * remaining width, and a small circle at the end. This keeps the content from jumping when real
 * rows replace it.
 */
@Composable
fun ShareProfileRowShimmer(modifier: Modifier = Modifier) {
    Row(
        modifier = modifier
            .fillMaxWidth()
            .padding(vertical = 2.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Box(Modifier.size(40.dp).shimmerForegroundEffect(CircleShape))
        Column(
            modifier = Modifier
                .weight(1f)
                .padding(start = 10.dp),
            verticalArrangement = Arrangement.spacedBy(6.dp)
        ) {
            Box(
                Modifier
                    .height(16.dp)
                    .fillMaxWidth(0.32f)
                    .shimmerForegroundEffect(RoundedCornerShape(100.dp))
            )
            Box(
                Modifier
                    .height(14.dp)
                    .fillMaxWidth(0.46f)
                    .shimmerForegroundEffect(RoundedCornerShape(100.dp))
            )
        }
        Spacer(Modifier.width(12.dp))
        Box(Modifier.size(24.dp).shimmerForegroundEffect(CircleShape))
    }
}

/**
 * Draws six placeholder rows in a plain Column. The count is fixed and does not depend on how many
 * results will arrive.
 */
@Composable
fun ShareShimmerList(modifier: Modifier) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.spacedBy(16.dp)
    ) {
        repeat(6) {
            ShareProfileRowShimmer()
        }
    }
}

/**
 * A single-line field with a pill background. The text shown is always the query passed in, so
 * typing changes it only after the caller sends back the updated query.
 */
@Composable
fun FeedShareSearchField(query: String, placeholder: String, onQueryChange: (String) -> Unit) {
    val textStyle = AppTypography.input().copy(color = colorResource(2131099869))
    val cursorBrush = SolidColor(colorResource(2131102785))
    BasicTextField(
        value = query,
        onValueChange = onQueryChange,
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 18.dp)
            .height(48.dp)
            .background(colorResource(2131102489), RoundedCornerShape(100.dp))
            .padding(start = 12.dp, top = 12.dp, end = 18.dp, bottom = 12.dp),
        textStyle = textStyle,
        singleLine = true,
        cursorBrush = cursorBrush,
        decorationBox = { innerTextField ->
            Box(contentAlignment = Alignment.CenterStart) {
                // The placeholder is drawn first and innerTextField after it, so the cursor sits
                // on top of the placeholder while the query is empty.
                if (query.isEmpty()) {
                    Text(text = placeholder)
                }
                innerTextField()
            }
        }
    )
}

/**
 * Looks like a search field but is a clickable row. The outer horizontal padding is a margin
 * outside the pill, and the clip comes before clickable so the ripple stays inside the pill shape.
 */
@Composable
fun FeedShareSearchButton(text: String, onClick: () -> Unit) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 18.dp)
            .height(48.dp)
            .clip(RoundedCornerShape(100.dp))
            .background(colorResource(2131102489))
            .clickable(onClick = onClick)
            .padding(start = 12.dp, top = 12.dp, end = 18.dp, bottom = 12.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        SearchIcon(color = colorResource(2131100684))
        Spacer(Modifier.width(6.dp))
        Text(
            text = text,
            color = colorResource(2131100684),
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
            style = AppTypography.input().copy(fontSize = 15.sp)
        )
    }
}

/**
 * An 80 dp wide carousel item. Tapping it toggles the selection without a ripple. The check mark
 * fades and scales in over 500 ms when the profile is selected and fades out when it is
 * deselected.
 */
@Composable
fun ShareProfileItem(modifier: Modifier, profile: Profile, isSelected: Boolean, onClick: () -> Unit) {
    Column(
        modifier = modifier
            .width(80.dp)
            .noRippleClickable { onClick() },
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Box {
            AsyncImage(
                model = ImageRequest.Builder(LocalContext.current)
                    .data(profile.pictureUrl)
                    .placeholder(2131233649)
                    .error(2131233649)
                    .crossfade(true)
                    .build(),
                contentDescription = profile.name,
                modifier = Modifier
                    .size(56.dp)
                    .clip(CircleShape)
                    .background(colorResource(2131102449)),
                contentScale = ContentScale.Crop
            )
            // The badge is anchored to the avatar's bottom-end corner and clipped to a circle.
            Column(
                modifier = Modifier
                    .align(Alignment.BottomEnd)
                    .clip(CircleShape)
            ) {
                AnimatedVisibility(
                    visible = isSelected,
                    enter = fadeIn(animationSpec = tween(durationMillis = 500))
                        + scaleIn(animationSpec = tween(durationMillis = 500)),
                    exit = fadeOut()
                ) {
                    Image(
                        painter = painterResource(2131233657),
                        contentDescription = null
                    )
                }
            }
        }
        Spacer(Modifier.height(8.dp))
        Text(
            text = profile.name,
            color = colorResource(2131099869),
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
            style = AppTypography.label().copy(fontSize = 11.sp)
        )
    }
}

/**
 * Six fixed 56 dp circles matching the carousel avatars. Scrolling is turned off because the row
 * is only a placeholder.
 */
@Composable
fun ShareProfileCarouselShimmer(modifier: Modifier = Modifier) {
    LazyRow(
        modifier = modifier.fillMaxWidth(),
        contentPadding = PaddingValues(horizontal = 12.dp),
        horizontalArrangement = Arrangement.spacedBy(6.dp),
        userScrollEnabled = false
    ) {
        items(6) {
            Box(Modifier.size(56.dp).shimmerForegroundEffect(CircleShape))
        }
    }
}

/**
 * Sends one socialShareOptions event to analytics, with the option's analyticsName stored under
 * the option key.
 */
fun logSocialShareOption(analytics: FirebaseAnalytics, option: ShareOption) {
    Log.d("LogEvent", "Track SocialShareOption")
    val bundle = Bundle()
    bundle.putString("option", option.analyticsName)
    analytics.logEvent("socialShareOptions", bundle)
}

// Removes the profile when it is already selected, otherwise puts it first.
fun toggleProfileSelection(selectedProfiles: List<Profile>, profile: Profile): List<Profile> {
    // For example, toggling C on [A, B] gives [C, A, B], and toggling A on [A, B] gives [B].
    // Matching is by id, so a different instance with the same id still deselects.
    if (selectedProfiles.any { it.id == profile.id }) {
        return selectedProfiles.filterNot { it.id == profile.id }
    }
    return listOf(profile) + selectedProfiles.filterNot { it.id == profile.id }
}
