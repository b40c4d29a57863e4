/*
 * Builds the group detail screen. GroupDetailScreen gets the social, group, comment and main view
 * models, collects their state flows, and drives loading, post updates and event streams through
 * keyed effects. It then passes all state and wrapped callbacks to GroupDetailContent. That
 * function stacks a collapsing header and post list, pull-to-refresh, the comments sheet, the
 * share sheet, toasts and fullscreen viewers in one Box ordered by zIndex. Remembered flags
 * (isRefreshing, refreshTriggered, hasLoadingStarted) tie a user pull to the view model's loading
 * flags, so the spinner and ScrimOverlay stay up until that reload ends. Post.toPostUiModel builds
 * the share payload, and PullRefreshIndicator draws the pull progress.
 */
package app.pending

import android.content.Context
import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.animation.ExperimentalSharedTransitionApi
import androidx.compose.animation.SharedTransitionScope
import androidx.compose.animation.core.animateDpAsState
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.spring
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBars
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.pulltorefresh.PullToRefreshState
import androidx.compose.material3.pulltorefresh.pullToRefresh
import androidx.compose.material3.pulltorefresh.rememberPullToRefreshState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.rememberTextMeasurer
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.lerp
import androidx.compose.ui.zIndex
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import collapsing.CollapsingLayout
import collapsing.rememberCollapsingState
import com.dalrivo.technologies.Draleto.refactor.data.remote.models.draletoSocial.PostStatus
import com.dalrivo.technologies.Draleto.refactor.ui.social.groupDetail.main.GroupDetailAction
import app.social.comments.CommentViewModel
import comments.CommentsUiState
import commentsheet.CommentImageViewer
import commentsheet.CommentsSheet
import components.CollapsingAnimation
import composeutils.AppDialog
import composeutils.collectAsMutableState
import components.SocialFailureDialog
import app.format.ToastController
import feedback.ToastData
import app.callbacks.GroupDetailUIState
import groupdetailmain.GroupDetailViewModel
import groupheader.GroupTopBar
import imageviewer.FullscreenImageViewer
import app.location.permission.GroupShareTarget
import links.shareLink
import main.MainViewModel
import main.bottomBarHeight
import app.ui.toast.ToastHost
import messaging.rememberSnackbarController
import postactions.CreatePostButton
import profile.UserProfile
import shareables.ShareablePost
import sharetext.shareMessage
import sharetext.shareTitle
import app.feed3.FeedEvent as LoadingState
import sharing.ShareBottomSheet
import app.social.routes.SocialViewModel
import group.model.Post
import theme.buttonTextStyle
import uiutils.LoadingBanner
import uiutils.pxToDp
import extensions.findActivity
import kotlin.math.roundToInt

/**
 * Screen entry point: fetches the view models, keeps them in sync with navigation arguments and
 * the current user, and forwards their state and callbacks to GroupDetailContent, followed by the
 * shared dialogs.
 */
@OptIn(ExperimentalSharedTransitionApi::class)
@Composable
fun GroupDetailScreen(
    groupId: Long,
    isStandalone: Boolean,
    forceRefresh: Boolean,
    highlightedPostId: Long?,
    sharedTransitionScope: SharedTransitionScope?,
    animatedVisibilityScope: AnimatedVisibilityScope,
    goBack: () -> Unit,
    onOpenMembers: () -> Unit,
    onOpenLeaderboard: () -> Unit,
    onInvite: () -> Unit,
    onOpenPost: (Long) -> Unit,
    onOpenComments: (postId: Long, groupId: Long) -> Unit,
    onShareCompleted: () -> Unit,
    onOpenShareTarget: (String) -> Unit,
    onOpenProfile: (Long) -> Unit,
    onOpenSettings: () -> Unit,
    onGroupLeft: () -> Unit,
    onCreatePost: (Long) -> Unit,
) {
    val context = LocalContext.current
    // findActivity can yield null, and every view model lookup below then falls back to the
    // default owner in composition.
    val activity = context.findActivity()
    val snackbarController = rememberSnackbarController()

    // Passing the activity as owner scopes the view model to the activity's store, so other
    // screens that use the same owner share one instance.
    val socialViewModel = activity?.let { hiltViewModel<SocialViewModel>(it) } ?: hiltViewModel<SocialViewModel>()
    // The key includes groupId, so each group gets its own GroupDetailViewModel in the shared
    // store: opening group 5 and then group 7 yields two separate instances.
    val groupViewModel = activity?.let { hiltViewModel<GroupDetailViewModel>(it, key = "groupDetail-$groupId") }
        ?: hiltViewModel<GroupDetailViewModel>(key = "groupDetail-$groupId")
    val commentViewModel = activity?.let { hiltViewModel<CommentViewModel>(it) } ?: hiltViewModel<CommentViewModel>()
    val mainViewModel = activity?.let { hiltViewModel<MainViewModel>(it) } ?: hiltViewModel<MainViewModel>()

    // The height may still be null before the bottom bar has been measured, and it is passed on as
    // 0f in that case.
    val bottomBarHeight by mainViewModel.bottomBarHeight.collectAsStateWithLifecycle()
    val currentUser by socialViewModel.currentUser.collectAsMutableState()
    val groupSummary by groupViewModel.uiState.collectAsStateWithLifecycle()
    val dialogState by groupViewModel.dialogState.collectAsStateWithLifecycle()
    val commentState by commentViewModel.state.collectAsStateWithLifecycle()
    val pendingPostImage by socialViewModel.pendingPostImage.collectAsStateWithLifecycle()
    val postUpdate by socialViewModel.postUpdate.collectAsStateWithLifecycle()

    // The effect restarts whenever any of the three arguments changes, so a new group, a forced
    // refresh or a new highlighted post each trigger another loadGroup call.
    LaunchedEffect(groupId, forceRefresh, highlightedPostId) {
        groupViewModel.loadGroup(groupId, forceRefresh, highlightedPostId)
    }
    LaunchedEffect(groupSummary.loadingState) {
        snackbarController.onLoadingStateChanged(groupSummary.loadingState)
    }
    // Keyed on the instance, so message collection starts once and restarts only if a different
    // CommentViewModel is returned; collect suspends for as long as the screen stays composed.
    LaunchedEffect(commentViewModel) {
        commentViewModel.messages.collect { snackbarController.show(it) }
    }
    // A constant key runs this once each time the screen enters composition, never on
    // recomposition.
    LaunchedEffect("One") {
        mainViewModel.onGroupDetailShown()
    }
    // Each emission on groupLeftEvents calls onGroupLeft, and the collector lives as long as the
    // screen stays composed.
    LaunchedEffect(Unit) {
        groupViewModel.groupLeftEvents.collect { onGroupLeft() }
    }
    // onUserReady runs only when a user is known. It is repeated when the user id, the loaded
    // group post id or the pending image changes, so a user that arrives before the group data
    // gets a second call once the data lands.
    LaunchedEffect(groupId, currentUser?.id, groupSummary.post?.id, pendingPostImage) {
        currentUser?.let { groupViewModel.onUserReady(groupId, it) }
    }
    // Keying on the post list and the paging flag makes the effect rerun when the list changes. An
    // update that is still present then is applied to the new list.
    LaunchedEffect(
        groupId,
        groupSummary.post?.id,
        groupSummary.posts,
        groupSummary.isLoadingMorePosts,
        postUpdate,
    ) {
        // The update is applied first and then consumed on the social view model, so consuming
        // cannot happen before the group view model has seen it.
        postUpdate?.let {
            groupViewModel.applyPostUpdate(it)
            socialViewModel.consumePostUpdate()
        }
    }

    // The leaderboard, settings and create-post callbacks notify the view model before navigating.
    // onSendComment and onEditComment read currentUser at the time they are called.
    GroupDetailContent(
        groupId = groupId,
        uiState = groupSummary,
        currentUser = currentUser,
        highlightedPostId = highlightedPostId,
        sharedTransitionScope = sharedTransitionScope,
        animatedVisibilityScope = animatedVisibilityScope,
        commentState = commentState,
        isStandalone = isStandalone,
        bottomBarHeightPx = bottomBarHeight ?: 0f,
        onAction = groupViewModel::onAction,
        onBack = goBack,
        onOpenMembers = onOpenMembers,
        onOpenLeaderboard = {
            groupViewModel.onLeaderboardOpened()
            onOpenLeaderboard()
        },
        onInvite = onInvite,
        onOpenPost = onOpenPost,
        onOpenComments = onOpenComments,
        onShareCompleted = onShareCompleted,
        onOpenShareTarget = onOpenShareTarget,
        onOpenProfile = onOpenProfile,
        onOpenSettings = {
            groupViewModel.onSettingsOpened()
            onOpenSettings()
        },
        onCreatePost = { id ->
            groupViewModel.onCreatePostClicked()
            onCreatePost(id)
        },
        onCloseComments = commentViewModel::closeComments,
        onRequestComposerFocus = commentViewModel::requestComposerFocus,
        onComposerImageSelected = commentViewModel::onComposerImageSelected,
        onComposerFocusChanged = commentViewModel::onComposerFocusChanged,
        onComposerTextChanged = commentViewModel::onComposerTextChanged,
        onClearComposerImage = commentViewModel::clearComposerImage,
        onSendComment = { commentViewModel.sendComment(currentUser) },
        onReplyClicked = commentViewModel::onReplyClicked,
        onCancelReply = commentViewModel::cancelReply,
        onToggleReplies = commentViewModel::toggleReplies,
        onLoadMoreComments = commentViewModel::loadMoreComments,
        onDeleteRootComment = commentViewModel::deleteRootComment,
        onDeleteReply = commentViewModel::deleteReply,
        onEditComment = { commentId, text -> commentViewModel.editComment(commentId, text, currentUser) },
        onOpenPostComments = { postId -> commentViewModel.openComments(postId) },
        onPostImageOpened = socialViewModel::recordPostImageOpen,
        onCommentPreviewClicked = { postId, commentId -> commentViewModel.openComments(postId, commentId) },
        onOpenPostFromComments = { postId ->
            commentViewModel.closeComments()
            onOpenPost(postId)
        },
        onRefresh = { groupViewModel.refresh(groupId, highlightedPostId) },
    )

    // Renders whatever dialog the group view model currently exposes through dialogState.
    AppDialog(dialogState)

    // The failure dialog is shown only while uiState carries a failure, and its two buttons call
    // retry and dismiss on the view model.
    groupSummary.failure?.let { failure ->
        SocialFailureDialog(
            failure,
            { groupViewModel.retryAfterFailure() },
            { groupViewModel.dismissFailure() },
        )
    }

    commentState.replyTarget?.let { }
}

/**
 * A full-size touch barrier. GroupDetailContent places it above everything except the pull
 * indicator during a user-started reload.
 */
@Composable
fun ScrimOverlay(
    modifier: Modifier,
) {
    // Swallows every touch so the content below can't be used while it reloads
    Box(
        modifier = modifier.pointerInput(Unit) {
            // The pointerInput key is Unit, so the handler is never restarted by recomposition.
            // The loop ends only when the coroutine is cancelled as the overlay leaves
            // composition.
            awaitPointerEventScope {
                while (true) {
                    // Consuming each change marks it as handled, so gesture detectors below that
                    // check consumption ignore the event.
                    awaitPointerEvent().changes.forEach { it.consume() }
                }
            }
        }
    )
}

/**
 * Builds the share payload for a group post. The same header text serves as both title and
 * message, so ShareBottomSheet's fallbacks are not used for this data.
 */
fun Post.toPostUiModel(context: Context): GroupShareData {
    val shareTarget = GroupShareTarget(id, profileUsername)
    val link = shareLink(context, shareTarget)

    // Example: username " user1 " with content "Hi" yields "user1\n\nHi\n\n<link>". Blank content
    // skips the middle block and gives "user1\n\n<link>".
    val headerText = buildString {
        append(profileUsername.trim())
        content.trim().takeIf { it.isNotEmpty() }?.let {
            append("\n\n")
            append(it)
        }
        append("\n\n")
        append(link)
    }
    return GroupShareData(
        ShareablePost(id, authorId, profileUsername, imageUrl, this, headerText, imageUrl),
        shareTarget,
        headerText,
        headerText,
    )
}

/**
 * Draws the pull progress as a ring around an icon. It slides down and fades in with the pull, and
 * shows full while refreshing or once the threshold is passed.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun PullRefreshIndicator(
    state: PullToRefreshState,
    isRefreshing: Boolean,
    isSuccess: Boolean,
    modifier: Modifier,
) {
    // distanceFraction is 0 at rest and goes above 1 when the user pulls past the threshold, so it
    // is clamped. A pull of 1.4 is shown as 1.
    val clamped = state.distanceFraction.coerceIn(0f, 1f)
    val showComplete = isRefreshing || isSuccess
    // Example: fraction 0.5 gives a target offset of 18dp (half of 36dp) and alpha 0.5. While
    // refreshing or past the threshold, both targets jump to 36dp and 1.
    val progress = if (showComplete) 1f else clamped
    val targetAlpha = if (showComplete) 1f else clamped

    val iconSize = 36.dp
    // Spring animations smooth the jumps between the pull-driven targets and the full state when
    // the gesture ends.
    val offset by animateDpAsState(
        targetValue = lerp(0.dp, iconSize, progress),
        animationSpec = spring(stiffness = 500f),
        label = "GroupPullRefreshOffset",
    )
    val alpha by animateFloatAsState(
        targetValue = targetAlpha,
        animationSpec = spring(stiffness = 500f),
        label = "GroupPullRefreshAlpha",
    )

    val pillSize = 42.dp
    val strokeWidth = 2.dp

    Box(
        modifier = modifier
            .offset(y = offset)
            .alpha(alpha)
            .semantics(mergeDescendants = true) { }
            .zIndex(100f)
            .size(pillSize),
        contentAlignment = Alignment.Center,
    ) {
        // During a refresh an indeterminate spinner turns. Otherwise a determinate arc fills with
        // the pull fraction.
        if (isRefreshing) {
            CircularProgressIndicator(
                modifier = Modifier.size(pillSize),
                color = Color(0xFFE3B008),
                strokeWidth = strokeWidth,
                trackColor = Color.White.copy(alpha = 0.3f),
                strokeCap = StrokeCap.Round,
            )
        } else {
            // The track is fully transparent and gapSize is 0, so only the filled arc is visible
            // while pulling.
            CircularProgressIndicator(
                progress = { progress },
                modifier = Modifier.size(pillSize),
                color = colorResource(2131100010),
                strokeWidth = strokeWidth,
                trackColor = colorResource(2131100010).copy(alpha = 0f),
                strokeCap = StrokeCap.Butt,
                gapSize = 0.dp,
            )
        }
        // The icon is drawn after the ring, so it sits centred on top of it.
        Image(
            painter = painterResource(2131232093),
            contentDescription = null,
            modifier = Modifier.size(iconSize),
        )
    }
}

/**
 * Lays out the group detail UI from uiState and the callbacks. It owns local UI state for sharing,
 * fullscreen images, toasts and pull-to-refresh, and drives scrolling, paging and header collapse
 * through effects.
 */
@OptIn(ExperimentalSharedTransitionApi::class, ExperimentalMaterial3Api::class)
@Composable
fun GroupDetailContent(
    groupId: Long?,
    uiState: GroupDetailUIState,
    currentUser: UserProfile?,
    highlightedPostId: Long?,
    sharedTransitionScope: SharedTransitionScope?,
    animatedVisibilityScope: AnimatedVisibilityScope,
    commentState: CommentsUiState,
    isStandalone: Boolean,
    bottomBarHeightPx: Float,
    onAction: (GroupDetailAction) -> Unit,
    onBack: () -> Unit,
    onOpenMembers: () -> Unit,
    onOpenLeaderboard: () -> Unit,
    onInvite: () -> Unit,
    onOpenPost: (Long) -> Unit,
    onOpenComments: (postId: Long, groupId: Long) -> Unit,
    onShareCompleted: () -> Unit,
    onOpenShareTarget: (String) -> Unit,
    onOpenProfile: (Long) -> Unit,
    onOpenSettings: () -> Unit,
    onCreatePost: (Long) -> Unit,
    onCloseComments: () -> Unit,
    onRequestComposerFocus: () -> Unit,
    onComposerImageSelected: (String) -> Unit,
    onComposerFocusChanged: (Boolean) -> Unit,
    onComposerTextChanged: (TextFieldValue) -> Unit,
    onClearComposerImage: () -> Unit,
    onSendComment: () -> Unit,
    onReplyClicked: (Long, Long?, String, String) -> Unit,
    onCancelReply: () -> Unit,
    onToggleReplies: (Long) -> Unit,
    onLoadMoreComments: () -> Unit,
    onDeleteRootComment: (Long) -> Unit,
    onDeleteReply: (Long, Long) -> Unit,
    onEditComment: (Long, String) -> Unit,
    onOpenPostComments: (Long) -> Unit,
    onPostImageOpened: (Long) -> Unit,
    onCommentPreviewClicked: (Long, Long) -> Unit,
    onOpenPostFromComments: (Long) -> Unit,
    onRefresh: () -> Unit,
) {
    val context = LocalContext.current
    val statusBarHeight = WindowInsets.statusBars.asPaddingValues().calculateTopPadding()
    // Example: a 24dp status bar gives 32dp of header padding and a 76dp toolbar, which the
    // collapsing state receives in pixels (209px at density 2.75).
    val headerTopPadding = statusBarHeight + 8.dp
    val navigationBarHeight = WindowInsets.navigationBars.asPaddingValues().calculateBottomPadding()
    val listState = rememberLazyListState()
    val density = LocalDensity.current
    val toolbarHeight = headerTopPadding + 44.dp
    val collapsingState = rememberCollapsingState(with(density) { toolbarHeight.toPx() })
    // The header counts as collapsed above 0.8. The title fades in from fraction 0.6 to 1.0, so
    // 0.8 gives alpha 0.5.
    val isCollapsed = collapsingState.collapsedFraction > 0.8f
    val titleAlpha = ((collapsingState.collapsedFraction - 0.6f) / 0.4f).coerceIn(0f, 1f)

    val textMeasurer = rememberTextMeasurer()
    val joinLabel = context.getString(2132085146)
    // Width is the measured label plus 40dp of padding, but never less than 44dp.
    val measuredJoinWidth = with(density) {
        (textMeasurer.measure(joinLabel, buttonTextStyle()).size.width.toDp() + 40.dp).coerceAtLeast(44.dp)
    }
    // Only an explicit isMember of false uses the measured join width. A member, or a null post or
    // membership, gets the 44dp icon width.
    val joinButtonWidth = if (uiState.post?.membership?.isMember != false) 44.dp else measuredJoinWidth

    // Keyed on highlightedPostId, so a new highlighted post resets the flag and gets its own
    // one-time scroll.
    var hasScrolledToHighlightedPost by remember(highlightedPostId) { mutableStateOf(false) }
    var shareData by remember { mutableStateOf<GroupShareData?>(null) }
    // A different group post id clears any open fullscreen image.
    var fullscreenImage by remember(uiState.post?.id) { mutableStateOf<FullscreenImage?>(null) }
    val scope = rememberCoroutineScope()
    val toastController = remember(scope) { ToastController(scope) }
    val toast by toastController.state.collectAsStateWithLifecycle()
    // These three flags are keyed on groupId, so switching groups resets the refresh state.
    var hasLoadingStarted by remember(groupId) { mutableStateOf(false) }
    var isRefreshing by remember(groupId) { mutableStateOf(false) }
    var refreshTriggered by remember(groupId) { mutableStateOf(false) }

    val isLoadingMorePosts = uiState.isLoadingMorePosts
    // Footer only for members whose feed has visible posts and no pending page or error
    val showFeedFooter = uiState.arePostsLoaded &&
        uiState.posts.filter { it.status != PostStatus.BANNED }.isNotEmpty() &&
        uiState.postsError.isNullOrBlank() &&
        !isLoadingMorePosts &&
        !uiState.hasReachedEnd &&
        uiState.post?.membership?.isMember == true
    // hasLoadingStarted is set by an effect only after a loading flag is seen, so isReloading lags
    // one frame on the first load. After that it mirrors the three loading flags until groupId
    // changes.
    val isReloading = hasLoadingStarted &&
        (uiState.isPostsLoading || uiState.isPostsRefreshing || isLoadingMorePosts)

    val pullToRefreshState = rememberPullToRefreshState()
    // Passed as isSuccess, so the indicator shows full as soon as the pull reaches the threshold,
    // before the refresh starts.
    val isPastThreshold = pullToRefreshState.distanceFraction >= 1f
    // Content moves down 124dp times the pull fraction: at density 3 and fraction 0.5 that is
    // 186px.
    val indicatorOffset = (with(density) { 124.dp.toPx() } * pullToRefreshState.distanceFraction).roundToInt()

    // Whenever a loading banner is active (it replaces the top bar below), the list jumps to the
    // top and the header expands.
    LaunchedEffect(uiState.loadingState) {
        if (uiState.loadingState != LoadingState.NONE) {
            listState.scrollToItem(0)
            collapsingState.expand()
        }
    }
    // Paging trigger: the last visible index is compared with the last post index. With 20 posts,
    // index 19 or more sends LoadMorePosts unless the end is reached or a page is loading. The
    // keys restart the collector so it reads fresh values. With no posts the limit is -1.
    LaunchedEffect(listState, uiState.posts.size, uiState.postsError, uiState.hasReachedEnd, isLoadingMorePosts) {
        snapshotFlow { listState.layoutInfo.visibleItemsInfo.lastOrNull()?.index }
            .collect { lastVisible ->
                if (lastVisible != null && lastVisible >= uiState.posts.size - 1 &&
                    !uiState.hasReachedEnd && !isLoadingMorePosts
                ) {
                    onAction(GroupDetailAction.LoadMorePosts)
                }
            }
    }
    // A one-shot request: after the scroll and expand, ScrollToTopHandled tells the view model it
    // was handled.
    LaunchedEffect(uiState.scrollToTopRequest) {
        if (uiState.scrollToTopRequest == true) {
            listState.animateScrollToItem(0)
            collapsingState.expand()
            onAction(GroupDetailAction.ScrollToTopHandled)
        }
    }
    // The keys rerun this as pages arrive and the header moves. A highlighted post not yet loaded
    // gives index -1 and waits for a later run. The header collapses first so the post is not
    // hidden under it, and the flag then stops further scrolls.
    LaunchedEffect(
        highlightedPostId,
        isLoadingMorePosts,
        uiState.posts.firstOrNull()?.id,
        collapsingState.headerOffset,
    ) {
        if (highlightedPostId != null && !hasScrolledToHighlightedPost) {
            val index = uiState.posts.indexOfFirst { it.id == highlightedPostId }
            if (index >= 0) {
                collapsingState.collapse()
                listState.scrollToItem(index)
                hasScrolledToHighlightedPost = true
            }
        }
    }
    LaunchedEffect(
        uiState.isHeaderLoading,
        uiState.isHeaderLoaded,
        uiState.arePostsLoaded,
        uiState.isPostsLoading,
        uiState.isPostsRefreshing,
        isLoadingMorePosts,
    ) {
        // Latches hasLoadingStarted once any posts load is seen. Only a groupId change resets it.
        if (uiState.isPostsLoading || uiState.isPostsRefreshing || uiState.isLoadingMorePosts) {
            hasLoadingStarted = true
        }
    }
    // Ends a user pull only when this screen started it and no load is in progress any more. A
    // load that the view model starts by itself never clears the spinner.
    LaunchedEffect(isReloading, isRefreshing) {
        if (isRefreshing && refreshTriggered && !isReloading) {
            isRefreshing = false
            refreshTriggered = false
        }
    }

    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(colorResource(2131102460))
            .pullToRefresh(
                isRefreshing = isRefreshing,
                state = pullToRefreshState,
                threshold = 200.dp,
                onRefresh = {
                    isRefreshing = true
                    refreshTriggered = true
                    onRefresh()
                },
            )
    ) {
        // This inner box holds all screen content and moves down with the pull. The indicator sits
        // in a sibling box so it is not shifted twice.
        Box(
            modifier = Modifier
                .fillMaxSize()
                .background(colorResource(2131102460))
                .offset { IntOffset(0, indicatorOffset) }
        ) {
            // While a loading state is active the banner takes the top bar's place, so the group's
            // top bar actions are unavailable.
            if (uiState.loadingState != LoadingState.NONE) {
                LoadingBanner(Modifier.fillMaxWidth().zIndex(10f), uiState.loadingState)
            } else {
                GroupTopBar(
                    uiState.post,
                    isCollapsed,
                    titleAlpha,
                    onBack,
                    { onAction(GroupDetailAction.OpenMembers(currentUser)) },
                    { onOpenProfile(it) },
                    onOpenSettings,
                    { uiState.post?.let { shareData = it.toPostUiModel(context) } },
                    { onAction(GroupDetailAction.Join(currentUser)) },
                    Modifier.zIndex(10f),
                    PaddingValues(horizontal = 12.dp),
                )
            }

            // Receives the header, the post list and the collapsed title as its three slot
            // lambdas, all sharing collapsingState and listState with the effects above.
            CollapsingLayout(
                Modifier.background(colorResource(2131102460)),
                collapsingState,
                listState,
                0.3f,
                false,
                false,
                0L,
                0f,
                0f,
                0f,
                false,
                CollapsingAnimation.FADE_IN,
                {
                    GroupHeader(
                        headerTopPadding,
                        uiState,
                        sharedTransitionScope,
                        onInvite,
                        onOpenPost,
                        { fullscreenImage = it },
                        onOpenMembers,
                        onOpenLeaderboard,
                        onAction,
                        currentUser,
                        { uiState.post?.let { shareData = it.toPostUiModel(context) } },
                    )
                },
                {
                    GroupPostList(
                        uiState,
                        currentUser,
                        onAction,
                        onOpenProfile,
                        onOpenPostComments,
                        onOpenPost,
                        onCommentPreviewClicked,
                        sharedTransitionScope,
                        animatedVisibilityScope,
                        onCreatePost,
                        showFeedFooter,
                        { fullscreenImage = it },
                        { shareData = it },
                        onPostImageOpened,
                    )
                },
                {
                    GroupCollapsedTitle(uiState, toolbarHeight, headerTopPadding, joinButtonWidth, context)
                },
                null,
            )

            // The create-post button appears only for explicit members.
            if (uiState.post?.membership?.isMember == true) {
                CreatePostButton(
                    Modifier.align(Alignment.BottomEnd),
                    navigationBarHeight,
                    { uiState.post?.let { onCreatePost(it.id) } },
                )
            }

            // Comment images open through fullscreenImage with the Comment type, which sends them
            // to CommentImageViewer below.
            CommentsSheet(
                commentState,
                currentUser,
                ToastData(),
                onCloseComments,
                onRequestComposerFocus,
                onComposerImageSelected,
                onComposerFocusChanged,
                onComposerTextChanged,
                onClearComposerImage,
                onSendComment,
                onReplyClicked,
                onCancelReply,
                onToggleReplies,
                onLoadMoreComments,
                onDeleteRootComment,
                onDeleteReply,
                onEditComment,
                { onOpenProfile(it) },
                onOpenPostFromComments,
                { image, aspectRatio ->
                    fullscreenImage = FullscreenImage(image, FullscreenImageType.Comment, aspectRatio)
                },
            )

            // If no user is known, shareData stays set and the sheet appears once the user loads.
            // Closing the sheet clears shareData.
            shareData?.let { data ->
                if (currentUser != null) {
                    ShareBottomSheet(
                        currentUser,
                        data.post,
                        toastController,
                        data.target,
                        data.title ?: shareTitle(data.post),
                        data.message ?: shareMessage(data.post),
                        data.post.id,
                        onShareCompleted,
                        onOpenShareTarget,
                        { shareData = null },
                    )
                }
            }

            // The toast is raised 24dp above the bottom bar's height.
            ToastHost(toast, Modifier.fillMaxSize(), pxToDp(bottomBarHeightPx) + 24.dp)

            // Comment images use their own viewer. Every other image type goes to
            // FullscreenImageViewer, which is composed whenever a shared scope exists and gets a
            // null image when nothing is open.
            if (fullscreenImage?.type == FullscreenImageType.Comment) {
                CommentImageViewer(
                    fullscreenImage?.image,
                    fullscreenImage?.aspectRatio ?: 1f,
                    statusBarHeight,
                    Modifier.zIndex(50f),
                    { fullscreenImage = null },
                )
            } else if (sharedTransitionScope != null) {
                // Group avatars show in a circle, cropped, with no zoom-out below 1. Post images
                // show in a 24dp rounded box, fitted, with a minimum scale of 0.9.
                val shape = when (fullscreenImage?.type) {
                    FullscreenImageType.GroupAvatar -> CircleShape
                    else -> RoundedCornerShape(24.dp)
                }
                val isGroupAvatar = fullscreenImage?.type == FullscreenImageType.GroupAvatar
                val contentDescription = if (isGroupAvatar) "Group photo fullscreen" else "Imagen del post en detalle"
                val contentScale = if (isGroupAvatar) ContentScale.Crop else ContentScale.Fit
                val minScale = if (isGroupAvatar) 1f else 0.9f
                val placeholderRes = if (isGroupAvatar) 2131233643 else 2131233640
                val errorRes = if (isGroupAvatar) 2131233643 else 2131233640

                FullscreenImageViewer(
                    sharedTransitionScope,
                    fullscreenImage?.image,
                    statusBarHeight,
                    navigationBarHeight,
                    shape,
                    { fullscreenImage = it },
                    { fullscreenImage = null },
                    Modifier.zIndex(50f),
                    contentDescription,
                    contentScale,
                    fullscreenImage?.aspectRatio ?: 1f,
                    minScale,
                    colorResource(2131102751),
                    placeholderRes,
                    errorRes,
                    0,
                    { FullscreenImageTopBar(onClose = { fullscreenImage = null }) },
                )
            }

            // The scrim covers the screen only while a user-started refresh is still loading.
            // zIndex 300 puts it above the viewers (50) and the top bar (10).
            if (isRefreshing && isReloading) {
                ScrimOverlay(Modifier.fillMaxSize().zIndex(300f))
            }
        }

        // zIndex 400 keeps the indicator above the scrim. The top padding places it just below the
        // status bar.
        Box(modifier = Modifier.fillMaxSize().zIndex(400f)) {
            PullRefreshIndicator(
                state = pullToRefreshState,
                isRefreshing = isRefreshing,
                isSuccess = isPastThreshold,
                modifier = Modifier
                    .align(Alignment.TopCenter)
                    .padding(top = headerTopPadding),
            )
        }
    }
}
