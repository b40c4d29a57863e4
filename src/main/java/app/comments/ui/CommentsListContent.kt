/*
 * Builds the rows of a lazy list in one of two layouts, picked by which constructor made the
 * object: the comment-list constructor sets mode 0 and the group-detail constructor sets mode 1.
 * Both constructors store their arguments in the same loosely typed fields, so several fields mean
 * different things per mode, and invoke casts each one back to the type its mode stored. invoke
 * takes the LazyListScope, wraps per-row content objects in composable lambda instances and adds
 * rows in a fixed order. Mode 0 adds comment rows, then an optional loading row, then a spacer.
 * The other mode adds either a three-row skeleton or a header, followed by post rows and trailing
 * items when the group allows posts.
 */
package app.comments.ui

import androidx.compose.runtime.internal.composableLambdaInstance

import B0.x0_2
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateMap
import androidx.compose.runtime.State
import app.callbacks.GroupDetailUIState
import app.feed.FeedContentType
import app.feedactions.FeedAction
import app.groupdetail.GroupHeaderContent
import app.groupitems.GroupDetailItems
import app.groupitems.GroupSkeletonItems
import app.groupitems.SkeletonContentType
import app.groups.GroupRules
import app.images.SelectedImage
import app.images.selected
import app.keys.CommentKey
import app.listkeys.ListItemKey
import app.postkeys.PostKey
import app.posts.PostItemContent
import app.profile.ProfileAction
import app.share.ImageSelectAction
import app.skeleton.SkeletonItemContent
import app.ui.GroupEndContent
import app.ui.ListContentType
import app.ui.OverlayMode
import app.ui.PostsFooterContent
import com.dalrivo.technologies.Draleto.refactor.data.remote.models.draletoSocial.PostStatus
import com.dalrivo.technologies.Draleto.refactor.ui.progressTab.progress.compose.ShareSheetAction
import profilemodel.Profile
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.ui.unit.Dp
import androidx.compose.animation.AnimatedContentScope
import androidx.compose.animation.SharedTransitionScope

/**
 * Lazy list content. Mode 0 fills the comments list, any other mode fills the group detail
 * layout (loading skeleton or the visible posts).
 */
class CommentsListContent : Function1<Any?, Unit> {
    /**
     * Set only by the constructors, to 0 or 1; invoke sends every nonzero value to the
     * group-detail branch.
     */
    val mode: Int
    /**
     * Holds the comment List in mode 0 and the GroupDetailUIState in mode 1, and is cast back to
     * that type in invoke.
     */
    val data: Any?
    val profile: Profile?
    val onDeleteComment: Function1<Any?, Any?>
    val onCommentClick: Function1<Any?, Any?>
    val onReportComment: Function1<Any?, Any?>
    val onReplyClick: Function1<Any?, Any?>
    val onReactionClick: Function2<Any?, Any?, Any?>
    /**
     * A Set of ids in mode 0; in mode 1 it holds the SharedTransitionScope that is passed on to
     * PostItemContent.
     */
    val restoredCommentIds: Any?
    val contentRenderer: Any?
    val onCommentLike: Function<*>
    /**
     * When true, mode 0 adds a loading row after the comments, and mode 1 adds a group end row,
     * but only when posts are shown.
     */
    val hasMore: Boolean
    /**
     * Passed to the comment rows in mode 0; in mode 1 its value is read once per invoke to find
     * the selected image's transition key.
     */
    val selectedImage: MutableState<*>
    /**
     * A two-argument function in mode 0; in mode 1 it holds the share sheet MutableState.
     */
    val onCommentImageClick: Any?
    val commentBoundsById: Any?

    constructor(
        uiState: GroupDetailUIState,
        profile: Profile?,
        onDeleteComment: Function1<Any?, Any?>,
        onCommentClick: Function1<Any?, Any?>,
        onReportComment: Function1<Any?, Any?>,
        onReplyClick: Function1<Any?, Any?>,
        onReactionClick: Function2<Any?, Any?, Any?>,
        sharedTransitionScope: SharedTransitionScope,
        animatedVisibilityScope: AnimatedContentScope,
        onGroupAction: Function1<Any?, Any?>,
        hasMore: Boolean,
        selectedImage: MutableState<*>,
        shareSheetContent: MutableState<*>,
        onImageSelected: Function1<Any?, Any?>
    ) {
        // In this mode the fields hold: restoredCommentIds the shared transition scope,
        // contentRenderer the animated content scope, onCommentLike the group action,
        // onCommentImageClick the share sheet state, and commentBoundsById the image-selected
        // callback. The else branch of invoke casts them back to exactly these types, so a change
        // on one side needs the same change on the other.
        mode = 1
        this.data = uiState
        this.profile = profile
        this.onDeleteComment = onDeleteComment
        this.onCommentClick = onCommentClick
        this.onReportComment = onReportComment
        this.onReplyClick = onReplyClick
        this.onReactionClick = onReactionClick
        this.restoredCommentIds = sharedTransitionScope
        this.contentRenderer = animatedVisibilityScope
        this.onCommentLike = onGroupAction
        this.hasMore = hasMore
        this.selectedImage = selectedImage
        this.onCommentImageClick = shareSheetContent
        this.commentBoundsById = onImageSelected
    }

    /**
     * Each argument goes to the field of the same name, and the mode 0 branch of invoke casts it
     * back to the type declared here.
     */
    constructor(
        comments: List<*>,
        hasMoreComments: Boolean,
        profile: Profile?,
        restoredCommentIds: Set<*>,
        selectedImage: MutableState<*>,
        contentRenderer: Function4<Any?, Any?, Any?, Any?, Any?>,
        onDeleteComment: Function1<Any?, Any?>,
        onCommentClick: Function1<Any?, Any?>,
        onReactionClick: Function2<Any?, Any?, Any?>,
        onCommentLike: Function2<Any?, Any?, Any?>,
        onReportComment: Function1<Any?, Any?>,
        onReplyClick: Function1<Any?, Any?>,
        onCommentImageClick: Function2<Any?, Any?, Any?>,
        commentBoundsById: SnapshotStateMap<*, *>
    ) {
        mode = 0
        this.data = comments
        this.hasMore = hasMoreComments
        this.profile = profile
        this.restoredCommentIds = restoredCommentIds
        this.selectedImage = selectedImage
        this.contentRenderer = contentRenderer
        this.onDeleteComment = onDeleteComment
        this.onCommentClick = onCommentClick
        this.onReactionClick = onReactionClick
        this.onCommentLike = onCommentLike
        this.onReportComment = onReportComment
        this.onReplyClick = onReplyClick
        this.onCommentImageClick = onCommentImageClick
        this.commentBoundsById = commentBoundsById
    }

    /**
     * Casts to generic function types check only the raw Function class, so a value with the wrong
     * parameter types fails only when it is called.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?) {
        when (mode) {
            0 -> {
                // The caller must pass a LazyListScope; any other value throws ClassCastException
                // here.
                val scope = p1 as LazyListScope
                val comments = data as List<*>
                val restoredIds = restoredCommentIds as Set<*>
                val renderer = contentRenderer as Function4<Any?, Any?, Any?, Any?, Any?>
                val onLike = onCommentLike as Function2<Any?, Any?, Any?>
                val onImageClick = onCommentImageClick as Function2<Any?, Any?, Any?>
                val boundsById = commentBoundsById as SnapshotStateMap<*, *>
                val commentKey = CommentKey(28)
                val size = comments.size
                val itemKey = x0_2(18, commentKey, comments)
                val contentType = ListContentType(comments, 8)
                // Receives every comment callback and renders the comment at each index; it is
                // wrapped below in a composable lambda with a fixed key, so Compose treats it as
                // the same content across calls.
                val itemContent = CommentItemContent(
                    comments, profile, restoredIds, selectedImage, renderer, onDeleteComment,
                    onCommentClick, onReactionClick, onLike, onReportComment, onReplyClick,
                    onImageClick, boundsById
                )
                // Adds one row per comment. An empty list adds no rows, but the loading row and
                // the spacer below are still added.
                scope.items(size, itemKey, contentType, composableLambdaInstance(2039820996, true, itemContent) as @Composable LazyItemScope.(Int) -> Unit)
                if (hasMore) {
                    // The fixed key keeps the loading row's identity stable while more comments
                    // arrive.
                    scope.item(key = "comments_loading_more", content = EmphasisStyles.loadingMore as @Composable LazyItemScope.() -> Unit)
                }
                // Added in every case, so the spacer is always the last row of the comment list.
                scope.item(key = "spacer", content = EmphasisStyles.spacer as @Composable LazyItemScope.() -> Unit)
            }

            else -> {
                val scope = p1 as LazyListScope
                val selectedImageState: State<*> = selectedImage
                val shareSheetContent = onCommentImageClick as MutableState<*>
                val uiState = data as GroupDetailUIState
                val isRefreshing = uiState.isRefreshing
                val posts = uiState.posts
                // The skeleton appears only on a first load with nothing to show. A refresh with
                // no posts, or a load while posts already exist, goes to the else branch.
                if (!isRefreshing && uiState.isLoading && posts.isEmpty()) {
                    // Loading skeleton
                    val skeletonWidths = listOf(Dp(220f), Dp(260f), Dp(200f))
                    // The skeleton is a header row, one row per width in the list below (three
                    // rows here), then a footer row.
                    scope.item(content = GroupSkeletonItems.header as @Composable LazyItemScope.() -> Unit)
                    val size = skeletonWidths.size
                    val contentType = SkeletonContentType(skeletonWidths, 0)
                    val itemContent = SkeletonItemContent(skeletonWidths, 5)
                    // A null key makes the lazy list key these rows by their position.
                    scope.items(size, null, contentType, composableLambdaInstance(802480018, true, itemContent) as @Composable LazyItemScope.(Int) -> Unit)
                    scope.item(content = GroupSkeletonItems.footer as @Composable LazyItemScope.() -> Unit)
                } else {
                    val profile = this.profile
                    val currentUserProfileId = profile?.id
                    // A null value means no image is selected, so selectedTransitionKey is also
                    // null.
                    val selected = selectedImageState.value as SelectedImage?
                    val selectedTransitionKey = selected?.selected?.transitionKey
                    val overlayMode = OverlayMode.InPlaceOverlay
                    // The locals only rename stored callbacks. The same onDeleteComment is given
                    // both to ProfileAction and to PostItemContent.
                    val onProfileClick = onDeleteComment
                    val profileAction = ProfileAction(onProfileClick, profile, 4)
                    val shareSheetAction = ShareSheetAction(shareSheetContent, 25)
                    val imageSelectAction = ImageSelectAction(
                        uiState, commentBoundsById as Function1<Any?, Any?>, selectedImageState, 23
                    )
                    val feedAction = FeedAction(6)
                    val onSecondAction = onCommentClick
                    val onThirdAction = onReportComment
                    val onFourthAction = onReplyClick
                    val onPostReaction = onReactionClick
                    // Holds the group action callback, which is shared by the header and the group
                    // end row.
                    val onGroupAction = onCommentLike as Function1<Any?, Any?>
                    val group = uiState.group
                    // Decides whether post rows, the group end row and the footer are added; the
                    // top item and the header are added either way.
                    val canShowPosts = GroupRules.canShowPosts(group)
                    // Banned posts are removed before the header, rows and footer use the list, so
                    // all three see the same posts. For example, 5 posts with 2 banned give 3
                    // rows.
                    val visiblePosts = posts.filter { it.status != PostStatus.BANNED }
                    scope.item(content = GroupDetailItems.topItem as @Composable LazyItemScope.() -> Unit)
                    val header = GroupHeaderContent(canShowPosts, visiblePosts, uiState, onGroupAction, 3)
                    scope.item(content = composableLambdaInstance(-1798408277, true, header) as @Composable LazyItemScope.() -> Unit)
                    if (canShowPosts) {
                        val postKey = PostKey(25)
                        val size = visiblePosts.size
                        val itemKey = ListItemKey(14, postKey, visiblePosts)
                        val contentType = FeedContentType(visiblePosts, 1)
                        val itemContent = PostItemContent(
                            visiblePosts, currentUserProfileId, onPostReaction,
                            restoredCommentIds as SharedTransitionScope, contentRenderer as AnimatedContentScope, feedAction,
                            onProfileClick, onSecondAction, onFourthAction, imageSelectAction,
                            selectedTransitionKey, overlayMode, profileAction, onThirdAction,
                            shareSheetAction
                        )
                        scope.items(size, itemKey, contentType, composableLambdaInstance(802480018, true, itemContent) as @Composable LazyItemScope.(Int) -> Unit)
                        if (hasMore) {
                            // The key includes the group id; a null group gives
                            // "group_end_ideas_0".
                            val endKey = "group_end_ideas_" + (group?.id ?: 0L)
                            val groupEnd = GroupEndContent(29, uiState, onGroupAction)
                            scope.item(key = endKey, content = composableLambdaInstance(1745949004, true, groupEnd) as @Composable LazyItemScope.() -> Unit)
                        }
                        val footer = PostsFooterContent(visiblePosts, 15)
                        // Added whenever posts may be shown, even when visiblePosts is empty.
                        scope.item(content = composableLambdaInstance(707867655, true, footer) as @Composable LazyItemScope.() -> Unit)
                    }
                }
            }
        }
    }
}
