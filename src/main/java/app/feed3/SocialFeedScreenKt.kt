/*
 * Builds the social feed screen and connects it to its view models. SocialFeedRoute gets the
 * session, feed, comments and home view models, collects their flows into Compose state, and
 * passes plain values and callbacks into SocialFeedContent, CommentsSheet, the image viewer and
 * the login dialog. Any callback that needs a signed-in user first checks for a profile and, if
 * there is none, shows the login dialog. SocialFeedContent puts a header, a post list and a
 * toolbar in a collapsing scaffold, and handles pull-to-refresh, restoring and saving scroll
 * position, and loading more posts at the end of the list. PullRefreshIndicator animates from the
 * pull distance, and FeedBottomSpacer blocks input during a reload.
 */
package app.feed3

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.animation.ExperimentalSharedTransitionApi
import androidx.compose.animation.SharedTransitionScope
import androidx.compose.animation.core.animateDpAsState
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.spring
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.gestures.awaitEachGesture
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBars
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.pulltorefresh.PullToRefreshState
import androidx.compose.material3.pulltorefresh.pullToRefresh
import androidx.compose.material3.pulltorefresh.rememberPullToRefreshState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.lerp
import androidx.compose.ui.zIndex
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import chat.ChatRecipient
import collapsing.CollapsingHeaderScaffold
import comments.CommentsViewModel
import commentsui.CommentImageViewer
import commentsui.CommentsSheet
import com.dalrivo.technologies.Draleto.refactor.ui.planTab.textToFood.dataclass.BottomNavigationBarStatus
import common.FeedDialogHost
import composeutils.collectAsMutableState
import app.ui.toast.ToastHost
import components.rememberUiEffects
import dialogs.LoginRequiredDialog
import feedpost.CreatePostBar
import feedpost.CreatePostBarHeight
import feedpost.FeedPost
import feedui.CollapsingHeaderState
import home.HomeViewModel
import home.bottomBarOffset
import home.onFeedScroll
import home.resetBottomNavigationBar
import imageviewer.ZoomableImageOverlay
import navigation.FeedCallback
import profile.UserProfile
import session.UserSessionViewModel
import socialfeed.FeedBackstackHandler
import socialfeed.FeedScrollPosition
import socialfeed.SocialFeedUiState
import socialfeed.SocialFeedViewModel
import app.format.ToastController
import toast.ToastMessage
import util.ActivityRefResolver
import kotlin.math.max
import kotlin.math.roundToInt

/**
 * Route-level entry point. It owns the view model state and the login-gating rules, and
 * SocialFeedContent below only receives values and lambdas from it.
 */
@OptIn(ExperimentalSharedTransitionApi::class)
@Composable
fun SocialFeedRoute(
    sharedTransitionScope: SharedTransitionScope,
    animatedContentScope: AnimatedContentScope,
    goToProfile: (String) -> Unit,
    goToGroup: (String) -> Unit,
    goToCreateGroup: () -> Unit,
    goToCreatePost: () -> Unit,
    goToMessages: () -> Unit,
    goToChat: (String) -> Unit,
    callback: FeedCallback?,
    goToSearch: () -> Unit,
    goToMyGroups: () -> Unit,
    goToSuggestedGroups: () -> Unit,
    goToSuggestedPeople: () -> Unit,
    goToReport: (String) -> Unit,
    backstack: FeedBackstackHandler?,
    onBack: (() -> Unit)?,
) {
    val context = LocalContext.current
    // May be null, and then each view model below falls back to the default hiltViewModel owner
    // instead of the activity.
    val activityRef = ActivityRefResolver.resolve(context)
    // Used to forward comment events and to play haptic feedback on scroll-to-top events.
    val uiEffects = rememberUiEffects()
    // View models are shared with the hosting activity when there is one
    val profileModel: UserSessionViewModel =
        activityRef?.let { hiltViewModel<UserSessionViewModel>(it) } ?: hiltViewModel()
    val feedModel: SocialFeedViewModel =
        activityRef?.let { hiltViewModel<SocialFeedViewModel>(it) } ?: hiltViewModel()
    val commentModel: CommentsViewModel =
        activityRef?.let { hiltViewModel<CommentsViewModel>(it) } ?: hiltViewModel()
    // Collected as mutable state. Its value being null is the signal, used throughout this
    // function, that nobody is signed in.
    val profileState = profileModel.profile.collectAsMutableState()
    val userModel: HomeViewModel =
        activityRef?.let { hiltViewModel<HomeViewModel>(it) } ?: hiltViewModel()
    val commentToastState = commentModel.toast.collectAsStateWithLifecycle()
    val feedUiState: State<SocialFeedUiState> = feedModel.uiState.collectAsStateWithLifecycle()
    val itemsState: State<Boolean> = feedModel.isFeedVisible.collectAsStateWithLifecycle()
    val commentState = commentModel.uiState.collectAsStateWithLifecycle()
    val screenState = feedModel.dialogState.collectAsStateWithLifecycle()
    // A null status is handled downstream: SocialFeedContent treats null the same as VISIBLE.
    val userState: State<BottomNavigationBarStatus?> = userModel.bottomNavigationBarStatus.collectAsStateWithLifecycle()
    // Raw bottom bar offset, which may be null. It is turned into topOffset for SocialFeedContent
    // further down.
    val bottomBarOffsetState = userModel.bottomBarOffset.collectAsStateWithLifecycle()

    // Read only once for each feedModel instance. rememberLazyListState only uses it as the
    // initial position, so later saves do not move the list back.
    val scrollPosition = remember(feedModel) { feedModel.scrollPosition.value }

    // Recomputed only when the post list or the pending comment deltas change. It maps each post
    // id to its displayed comment count.
    val commentCounts = remember(feedUiState.value.posts, commentState.value.newCommentCounts) {
        feedUiState.value.posts.associate { item: FeedPost ->
            val uid = item.id
            // Posts that have no locally added or removed comments get a delta of 0.
            val extra = commentState.value.newCommentCounts[uid] ?: 0
            // The delta is added to the server count and clamped at zero. For example, 5 plus 2
            // gives 7, and 5 plus -7 gives -2, which is shown as 0.
            uid to (extra + item.commentCount).coerceAtLeast(0)
        }
    }
    // Shared flag for every login-gated action in this route. It is set to true by the gates and
    // cleared by the dialog's dismiss callback.
    val showLoginDialog = remember { mutableStateOf(false) }
    // Preview opened from the comments sheet. It is separate from the post image preview that
    // SocialFeedContent keeps.
    val imagePreview = remember { mutableStateOf<PostImagePreview?>(null) }

    // Passed to CommentImageViewer so the viewer can keep its content below the status bar.
    val statusBarTop = WindowInsets.statusBars.asPaddingValues().calculateTopPadding()

    // The key is a constant, so this runs once when the route enters composition and not on later
    // recompositions.
    LaunchedEffect("One") {
        userModel.onSocialTabOpened()
    }
    // Restarts for each new scroll-to-top event. A null event does nothing, so haptics only play
    // when an event is present.
    LaunchedEffect(feedUiState.value.scrollToTopEvent) {
        feedUiState.value.scrollToTopEvent?.let { uiEffects.performHapticFeedback() }
    }
    // Keeps collecting one-shot comment events for as long as the same commentModel stays in
    // composition.
    LaunchedEffect(commentModel) {
        commentModel.events.collect { uiEffects.handle(it) }
    }
    LaunchedEffect(Unit) {
        userModel.resetBottomNavigationBar()
    }
    // Each reselection of the tab asks the feed model to scroll to the top.
    LaunchedEffect(userModel, feedModel) {
        userModel.tabReselected.collect { feedModel.scrollToTop() }
    }

    Box(modifier = Modifier) {
        // Feeds the content its state plus callbacks. Tracking calls are passed in as method
        // references so the content never sees the view models.
        SocialFeedContent(
            feedState = feedUiState.value,
            itemsState = scrollPosition,
            isVisible = itemsState.value,
            profile = profileState.value,
            sharedTransitionScope = sharedTransitionScope,
            animatedContentScope = animatedContentScope,
            toastState = commentToastState.value,
            goToProfile = goToProfile,
            goToGroup = goToGroup,
            goToCreateGroup = goToCreateGroup,
            goToCreatePost = goToCreatePost,
            goToMessages = goToMessages,
            goToChat = goToChat,
            callback = callback,
            goToSearch = goToSearch,
            goToMyGroups = goToMyGroups,
            goToSuggestedGroups = goToSuggestedGroups,
            goToSuggestedPeople = goToSuggestedPeople,
            goToReport = { id: String ->
                if (profileState.value == null) {
                    // A report needs a profile, so an anonymous user sees the login dialog
                    // instead.
                    showLoginDialog.value = true
                } else {
                    goToReport(id)
                }
            },
            backstack = backstack,
            requireProfile = { showLoginDialog.value = true },
            trackMyProfileOpen = feedModel::trackMyProfileOpen,
            trackSocialMessagesOpen = feedModel::trackSocialMessagesOpen,
            trackHeaderAction = { feedModel.trackHeaderActionOpen() },
            trackSocialSearchOpen = feedModel::trackSocialSearchOpen,
            trackMyGroupsOpenFromFeed = feedModel::trackMyGroupsOpenFromFeed,
            trackGroupOpenFromMyGroupsComponent = feedModel::trackGroupOpenFromMyGroupsComponent,
            trackGroupOpenFromPost = feedModel::trackGroupOpenFromPost,
            trackGroupOpenFromSuggested = feedModel::trackGroupOpenFromSuggested,
            trackPostCreateStartFromFeed = feedModel::trackPostCreateStartFromFeed,
            onReactToPost = { postId: Long, reaction: String, selected: Boolean ->
                if (profileState.value == null) {
                    showLoginDialog.value = true
                } else {
                    // The selected flag comes from the content, so the model knows whether to add
                    // or remove this reaction.
                    feedModel.reactToPost(postId, reaction, selected)
                }
            },
            onJoinGroup = { groupId: Long, join: Boolean ->
                if (profileState.value == null) {
                    showLoginDialog.value = true
                } else {
                    feedModel.joinGroup(groupId, join)
                }
            },
            onLoadMore = { feedModel.loadMorePosts() },
            onRefresh = { feedModel.refreshFeed(profileState.value) },
            onDismissError = { feedModel.dismissError() },
            onPostClick = { post: FeedPost -> commentModel.openComments(post) },
            onLikeClick = { postId: Long, liked: Boolean ->
                if (profileState.value == null) {
                    // Liking without a profile opens the login dialog, and no request is sent.
                    showLoginDialog.value = true
                } else {
                    feedModel.toggleLike(postId, liked)
                }
            },
            trackFeedOpen = { feedModel.trackSocialFeedOpen() },
            onScrollResetHandled = { feedModel.onScrollResetHandled() },
            onScrollStateChanged = { position: FeedScrollPosition -> feedModel.saveScrollPosition(position) },
            onImageClick = profileModel::recordPostImageOpen,
            onCommentClick = { post: FeedPost -> commentModel.openComments(post) },
            map = commentCounts,
            onFeedRefreshed = { posts: List<FeedPost> -> commentModel.refreshCommentCounts(posts) },
            saveSocialFeedback = feedModel::saveSocialFeedback,
            bottomBarStatus = userState.value,
            topOffset = max(0.0f, (bottomBarOffsetState.value ?: 0.0f) - 10.0f),
            onBottomBarScroll = { offset: Float -> userModel.onFeedScroll(offset) }
        )

        // Arguments are positional and must stay in the order CommentsSheet declares them.
        CommentsSheet(
            commentState.value,
            profileState.value,
            commentToastState.value,
            commentModel::closeComments,
            {
                if (profileState.value == null) {
                    showLoginDialog.value = true
                } else {
                    // Passes the current non-null profile as the author of the new comment.
                    commentModel.sendComment(profileState.value)
                }
            },
            commentModel::onComposerImageSelected,
            commentModel::onComposerFocusChanged,
            commentModel::onComposerTextChanged,
            commentModel::clearComposerImage,
            { commentId: Long ->
                if (profileState.value == null) {
                    showLoginDialog.value = true
                } else {
                    commentModel.startReply(commentId)
                }
            },
            { commentId: Long ->
                if (profileState.value == null) {
                    showLoginDialog.value = true
                } else {
                    commentModel.likeComment(commentId)
                }
            },
            commentModel::cancelReply,
            commentModel::toggleReplies,
            commentModel::loadMoreComments,
            commentModel::deleteRootComment,
            commentModel::deleteReply,
            { commentId: Long, replyId: Long ->
                if (profileState.value == null) {
                    showLoginDialog.value = true
                } else {
                    commentModel.likeReply(commentId, replyId)
                }
            },
            { id: String ->
                if (profileState.value == null) {
                    showLoginDialog.value = true
                } else {
                    goToReport(id)
                }
            },
            { userId: String ->
                if (profileState.value == null) {
                    showLoginDialog.value = true
                } else {
                    // The sheet is closed before navigating, so it is not still open when the user
                    // returns to the feed.
                    commentModel.closeComments()
                    goToProfile(userId)
                }
            },
            { image, scale: Float -> imagePreview.value = PostImagePreview(image, scale) }
        )

        // Draws above the sheet at z 450. Clearing the preview hides the viewer, and a null image
        // means nothing is shown.
        CommentImageViewer(
            imagePreview.value?.image,
            imagePreview.value?.scale ?: 1.0f,
            statusBarTop,
            Modifier.zIndex(450f),
            { imagePreview.value = null }
        )

        // Shown while the flag is true. onBack is handed through for the dialog's back handling.
        LoginRequiredDialog(showLoginDialog.value, { showLoginDialog.value = false }, onBack)
    }
    // Placed outside the Box, so feed dialogs are composed as a sibling after the screen content.
    FeedDialogHost(screenState.value)
}

/**
 * Stateless layout for the feed. It derives sizes from window insets and the bottom bar state, and
 * reports scroll, refresh and load-more events back through the callbacks.
 */
@OptIn(ExperimentalSharedTransitionApi::class, ExperimentalMaterial3Api::class)
@Composable
fun SocialFeedContent(
    feedState: SocialFeedUiState,
    itemsState: FeedScrollPosition,
    isVisible: Boolean,
    profile: UserProfile?,
    sharedTransitionScope: SharedTransitionScope?,
    animatedContentScope: AnimatedContentScope,
    toastState: ToastMessage?,
    goToProfile: (String) -> Unit,
    goToGroup: (String) -> Unit,
    goToCreateGroup: () -> Unit,
    goToCreatePost: () -> Unit,
    goToMessages: () -> Unit,
    goToChat: (String) -> Unit,
    callback: (() -> Unit)?,
    goToSearch: () -> Unit,
    goToMyGroups: () -> Unit,
    goToSuggestedGroups: () -> Unit,
    goToSuggestedPeople: () -> Unit,
    goToReport: (String) -> Unit,
    backstack: ((String, Boolean) -> Unit)?,
    requireProfile: () -> Unit,
    trackMyProfileOpen: () -> Unit,
    trackSocialMessagesOpen: () -> Unit,
    trackHeaderAction: () -> Unit,
    trackSocialSearchOpen: () -> Unit,
    trackMyGroupsOpenFromFeed: () -> Unit,
    trackGroupOpenFromMyGroupsComponent: () -> Unit,
    trackGroupOpenFromPost: () -> Unit,
    trackGroupOpenFromSuggested: () -> Unit,
    trackPostCreateStartFromFeed: () -> Unit,
    onReactToPost: (Long, String, Boolean) -> Unit,
    onJoinGroup: (Long, Boolean) -> Unit,
    onLoadMore: () -> Unit,
    onRefresh: () -> Unit,
    onDismissError: () -> Unit,
    onPostClick: (FeedPost) -> Unit,
    onLikeClick: (Long, Boolean) -> Unit,
    trackFeedOpen: () -> Unit,
    onScrollResetHandled: () -> Unit,
    onScrollStateChanged: (FeedScrollPosition) -> Unit,
    onImageClick: (Long) -> Unit,
    onCommentClick: (FeedPost) -> Unit,
    map: Map<Long, Int>,
    onFeedRefreshed: (List<FeedPost>) -> Unit,
    saveSocialFeedback: (String) -> Unit,
    bottomBarStatus: BottomNavigationBarStatus?,
    topOffset: Float?,
    onBottomBarScroll: (Float) -> Unit,
) {
    val density = LocalDensity.current
    val statusBarHeight = WindowInsets.statusBars.asPaddingValues().calculateTopPadding()
    val navigationBarHeight = WindowInsets.navigationBars.asPaddingValues().calculateBottomPadding()
    // The toolbar sits 8dp below the status bar. The header adds a 56dp bar under it.
    val toolbarTop = statusBarHeight + 8.dp
    val headerHeight = toolbarTop + 56.dp
    val headerHeightPx = with(density) { headerHeight.toPx() }
    // Keyed on the pixel height, so a change in the status bar inset creates a new collapsing
    // state for the new height.
    val headerState = rememberSaveable(headerHeightPx, saver = CollapsingHeaderState.Saver) {
        CollapsingHeaderState(headerHeightPx)
    }
    // Starts from the scroll position saved in the view model, so returning to the feed puts the
    // list back where it was.
    val listState = rememberLazyListState(itemsState.index, itemsState.offset)
    // derivedStateOf only triggers recomposition when the expanded flag actually flips, not on
    // every scroll pixel.
    val isHeaderExpanded = remember(headerState) { derivedStateOf { headerState.isExpanded } }

    val isBottomVisible = bottomBarStatus == null || bottomBarStatus == BottomNavigationBarStatus.VISIBLE
    val isScrollHidden = bottomBarStatus == BottomNavigationBarStatus.SCROLL_HIDDEN
    // The bottom bar only counts as shown when the header is expanded and the status allows it.
    val showBottom = isHeaderExpanded.value && isBottomVisible

    val headerProgress = remember(headerState) { derivedStateOf { headerState.progress } }

    val selectedPost = remember { mutableStateOf<FeedPost?>(null) }
    // Keyed on the user id, so switching accounts drops any image preview that is open.
    val imagePreview = remember(profile?.userId) { mutableStateOf<PostImagePreview?>(null) }

    val scope = rememberCoroutineScope()

    // Toasts from PostDetailSheet go through this controller. ToastHost below renders its
    // messages.
    val toastController: ToastController = remember(scope) { ToastController(scope) }
    val toastValue: ToastMessage by toastController.messages.collectAsStateWithLifecycle()

    val bottomPadding = if (isBottomVisible) 0.dp else 15.dp
    // topOffset is in pixels and is converted to dp. When it is missing, 60dp is used.
    val bottomBarHeight = with(density) { (topOffset ?: 60.dp.toPx()).toDp() }
    // The create-post bar only moves with the bar offset when the status is SCROLL_HIDDEN and an
    // offset exists. Otherwise the shift is 0.
    val createPostBarOffset = if (isScrollHidden && topOffset != null) topOffset else 0.0f

    // Without a profile every social action asks for one first
    val createPost: () -> Unit = {
        if (profile == null) {
            requireProfile()
        } else {
            trackPostCreateStartFromFeed()
            goToCreatePost()
        }
    }
    // Opening a profile has no tracking event, unlike the group and search actions below it.
    val openProfile: (String) -> Unit = { userId: String ->
        if (profile == null) requireProfile() else goToProfile(userId)
    }
    val openGroupFromMyGroups: (String) -> Unit = { groupId: String ->
        if (profile == null) {
            requireProfile()
        } else {
            trackGroupOpenFromMyGroupsComponent()
            goToGroup(groupId)
        }
    }
    val openSuggestedGroup: (String) -> Unit = { groupId: String ->
        if (profile == null) {
            requireProfile()
        } else {
            trackGroupOpenFromSuggested()
            goToGroup(groupId)
        }
    }
    val openGroupFromPost: (String) -> Unit = { groupId: String ->
        if (profile == null) {
            requireProfile()
        } else {
            trackGroupOpenFromPost()
            goToGroup(groupId)
        }
    }
    val openSearch: () -> Unit = {
        if (profile == null) {
            requireProfile()
        } else {
            trackSocialSearchOpen()
            goToSearch()
        }
    }
    val openSuggestedGroups: () -> Unit = {
        if (profile == null) requireProfile() else goToSuggestedGroups()
    }
    val openSuggestedPeople: () -> Unit = {
        if (profile == null) {
            requireProfile()
        } else {
            trackSocialSearchOpen()
            goToSuggestedPeople()
        }
    }

    // With the bottom bar shown, the offset is the bar height plus 24dp, so a 50dp bar gives 74dp.
    // Otherwise the navigation bar inset and the extra hidden-state padding are added.
    val bottomOffset = if (showBottom) bottomBarHeight + 24.dp else navigationBarHeight + bottomBarHeight + bottomPadding

    // Set to true only by this screen's own pull gesture. It is what separates a user refresh from
    // other loads.
    val loadingState = remember(profile?.userId) { mutableStateOf(false) }
    val refreshing = remember(profile?.userId) { mutableStateOf(false) }
    // True only for a reload while posts are already shown. It is not true for the first load.
    val isLoadingWhileLoaded = feedState.isLoaded && feedState.isLoading
    val isRefreshing = loadingState.value
    // Scrolling is only allowed once the feed has loaded with no error and no load running.
    val canScroll = feedState.isLoaded && feedState.error == null && !feedState.isLoading && !feedState.isLoadingMore

    val pullState = rememberPullToRefreshState()
    val threshold = 200.dp
    // distanceFraction reaches 1 when the pull reaches the 200dp threshold, which lets the
    // indicator show it is armed.
    val thresholdReached = pullState.distanceFraction >= 1.0f
    val pullFraction = pullState.distanceFraction * 1.0f
    // Moves the content down by up to 124dp in step with the pull. For example, at density 2 and
    // half the threshold, 248px times 0.5 gives 124px.
    val headerOffsetPx = (with(density) { 124.dp.toPx() } * pullFraction).roundToInt()

    LaunchedEffect(feedState.scrollToTopEvent) {
        if (feedState.scrollToTopEvent != null) {
            // The list scrolls to the top first, and then the header expands so the whole toolbar
            // is visible again.
            listState.animateScrollToItem(0)
            headerState.expand()
        }
    }
    LaunchedEffect(feedState.resetScroll) {
        // Jumps without animation. The view model is then told the reset was handled, so it is not
        // done again.
        if (feedState.resetScroll == true) {
            listState.scrollToItem(0)
            onScrollResetHandled()
        }
    }
    // Restarts whenever the post count or the error and loading flags change, so the checks read
    // fresh values. snapshotFlow sends its current value again on restart, so a list that still
    // cannot scroll, including an empty one, asks for more again.
    LaunchedEffect(listState, feedState.posts.size, feedState.error, feedState.isLoadingMore, feedState.isLoading) {
        snapshotFlow { listState.canScrollForward }.collect { canScrollForward ->
            if (!canScrollForward && feedState.error == null && !feedState.isLoadingMore && !feedState.isLoading) {
                onLoadMore()
            }
        }
    }
    LaunchedEffect(listState) {
        snapshotFlow { FeedScrollPosition(listState.firstVisibleItemIndex, listState.firstVisibleItemScrollOffset) }
            .collect { onScrollStateChanged(it) }
    }
    LaunchedEffect(isLoadingWhileLoaded, loadingState.value) {
        // Ends a user refresh once the reload stops while both local flags are set. The comment
        // counts are then reconciled with the new posts.
        if (!isLoadingWhileLoaded && loadingState.value && refreshing.value) {
            loadingState.value = false
            refreshing.value = false
            onFeedRefreshed(feedState.posts)
        }
    }

    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(colorResource(2131102460))
            .pullToRefresh(
                isRefreshing = isRefreshing,
                state = pullState,
                threshold = threshold,
                onRefresh = {
                    loadingState.value = true
                    refreshing.value = true
                    onRefresh()
                }
            )
    ) {
        Box(
            modifier = Modifier
                .fillMaxSize()
                .offset { IntOffset(0, headerOffsetPx) }
        ) {
            CollapsingHeaderScaffold(
                Modifier.background(colorResource(2131102460)),
                headerState,
                listState,
                0.3f,
                {
                    SocialFeedHeader(
                        headerHeight, feedState, openGroupFromMyGroups, profile, requireProfile, goToMyGroups,
                        openSuggestedGroups, goToCreateGroup, openSuggestedGroup, onJoinGroup
                    )
                },
                {
                    SocialFeedPosts(
                        headerProgress, feedState, listState, profile, isVisible, canScroll, sharedTransitionScope,
                        animatedContentScope, onPostClick, requireProfile, goToReport, onCommentClick, onLikeClick,
                        map, openProfile, openGroupFromPost, onImageClick, imagePreview, saveSocialFeedback,
                        onReactToPost, openSuggestedPeople, goToCreateGroup, openSuggestedGroup, onJoinGroup,
                        openSuggestedGroups, createPost, openSearch, selectedPost
                    )
                },
                {
                    SocialFeedToolbar(
                        feedState, headerHeight, isHeaderExpanded, toolbarTop, profile, requireProfile,
                        trackMyProfileOpen, openProfile, trackSocialMessagesOpen, goToMessages, trackHeaderAction,
                        callback, openSearch
                    )
                },
                { offset: Float -> onBottomBarScroll(offset) }
            )

            // The create-post bar only appears when the feed has items.
            if (feedState.feedItems.isNotEmpty()) {

                val text = profile?.name ?: ""

                CreatePostBar(
                    Modifier.align(Alignment.BottomCenter),
                    showBottom,
                    createPostBarOffset,
                    bottomOffset,
                    text,
                    { createPost() }
                )

            }

            // Shown only when a post is selected and a profile exists. Dismissing it clears the
            // selection.
            selectedPost.value?.let { post: FeedPost ->
                profile?.let { profile2: UserProfile ->
                    PostDetailSheet(
                        profile2,
                        post,
                        toastController,
                        ChatRecipient(post.authorName, post.author.id),
                        null,
                        null,
                        0L,
                        goToMessages,
                        goToChat,
                        onDismiss = { selectedPost.value = null }
                    )
                }
            }
            // Toasts sit above the bottom bar, the 24dp gap and the create-post bar, so they do
            // not cover them.
            ToastHost(toastValue, Modifier.fillMaxSize(), bottomOffset + 24.dp + CreatePostBarHeight)
            // During a user refresh over already loaded posts, a full-size overlay at z 300 takes
            // all touches.
            if (loadingState.value && isLoadingWhileLoaded) {
                FeedBottomSpacer(Modifier.fillMaxSize().zIndex(300f))
            }
        }

        // Separate full-size layer at z 400, so the indicator stays above the shifted content.
        Box(modifier = Modifier.fillMaxSize().zIndex(400f)) {
            PullRefreshIndicator(
                pullState,
                isRefreshing,
                thresholdReached,
                Modifier.align(Alignment.TopCenter).padding(top = toolbarTop)
            )
        }

        // The zoom overlay needs a shared transition scope, so with a null scope the post preview
        // cannot open.
        if (sharedTransitionScope != null) {
            ZoomableImageOverlay(
                sharedTransitionScope,
                imagePreview.value?.image,
                statusBarHeight,
                navigationBarHeight,
                RoundedCornerShape(24.dp),
                {},
                { imagePreview.value = null },
                Modifier.zIndex(500f),
                "Imagen del post en detalle",
                ContentScale.Crop,
                imagePreview.value?.scale ?: 1.0f,
                0.9f,
                colorResource(2131102751),
                2131233640,
                2131233640,
                0,
                {}
            )
        }
    }
}

/**
 * Pull indicator. Its vertical slide and opacity follow the pull fraction, and both snap to full
 * once refreshing or armed.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun PullRefreshIndicator(offsetState: PullToRefreshState, refreshing: Boolean, enabled: Boolean, modifier: Modifier) {
    // Clamped because distanceFraction can go past 1 on an overscroll or below 0 while the pull is
    // settling.
    val fraction = offsetState.distanceFraction.coerceIn(0.0f, 1.0f)
    // While refreshing or armed, the offset and alpha jump to 1. Otherwise they follow the pull.
    // For example, at 0.4 the indicator is 14.4dp down with alpha 0.4.
    val offsetFraction = if (refreshing || enabled) 1.0f else fraction
    val targetAlpha = if (refreshing || enabled) 1.0f else fraction
    val iconSize = 36.dp
    // A spring animation, so when the state snaps to 1 the indicator eases into place.
    val indicatorOffset by animateDpAsState(
        targetValue = lerp(0.dp, iconSize, offsetFraction),
        animationSpec = spring(stiffness = 500f),
        label = "FeedPullRefreshOffset"
    )
    val indicatorAlpha by animateFloatAsState(
        targetValue = targetAlpha,
        animationSpec = spring(stiffness = 500f),
        label = "FeedPullRefreshAlpha"
    )
    val indicatorSize = 42.dp

    Box(
        modifier = modifier
            .offset(y = indicatorOffset)
            .alpha(indicatorAlpha)
            .semantics(mergeDescendants = true) {}
            .zIndex(100f)
            .size(indicatorSize),
        contentAlignment = Alignment.Center
    ) {
        // While refreshing, the spinner is indeterminate. Otherwise the ring fills with
        // offsetFraction as a determinate progress.
        if (refreshing) {
            CircularProgressIndicator(
                modifier = Modifier.size(indicatorSize),
                color = Color(0xFFE3B008),
                strokeWidth = 2.dp,
                trackColor = Color.LightGray.copy(alpha = 0.3f)
            )
        } else {
            CircularProgressIndicator(
                progress = { offsetFraction },
                modifier = Modifier.size(indicatorSize),
                color = colorResource(2131100010),
                strokeWidth = 2.dp,
                trackColor = colorResource(2131100010).copy(alpha = 0.0f)
            )
        }
        // The 36dp icon sits centred inside the 42dp ring.
        Image(
            painter = painterResource(2131232093),
            contentDescription = null,
            modifier = Modifier.size(iconSize)
        )
    }
}

/**
 * Overlay placed by SocialFeedContent over the feed. It only needs a modifier because it draws
 * nothing.
 */
@Composable
fun FeedBottomSpacer(modifier: Modifier) {
    // Swallows every touch while the feed reloads
    Box(modifier = modifier.pointerInput(Unit) {
        // Runs for each gesture in turn. Its pointerInput key is Unit, so the handler is never
        // restarted.
        awaitEachGesture {
            // Consuming each change keeps the list and buttons below from reacting.
            awaitPointerEvent().changes.forEach { it.consume() }
        }
    })
}
