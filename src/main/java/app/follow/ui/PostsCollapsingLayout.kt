/*
 * Fills a lazy list with a profile's posts section, producing one of four outcomes per call: the
 * loading rows, a single private-profile item, a single empty-state item, or the full post list.
 * The checks run in a fixed order and each branch returns, so the first match wins and later
 * checks are skipped. All inputs are captured at construction, so a new state needs a new
 * instance.
 */
package app.follow.ui

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.animation.SharedTransitionScope
import androidx.compose.foundation.lazy.LazyListScope
import app.meal.ui.LambdaAdapter
import app.posts.PostListCallback
import com.google.common.reflect.postItems
import profilemodel.Profile

class PostsCollapsingLayout : (LazyListScope) -> Unit {

    private val isPrivate: Boolean
    private val posts: List<Any>
    private val isLoadingPosts: Boolean
    private val canViewPosts: Boolean
    private val isBlocked: Boolean
    private val emptyMessage: String?
    private val sharedTransitionScope: SharedTransitionScope
    private val animatedContentScope: AnimatedContentScope
    private val onItemClick: (Any?) -> Unit
    private val onLikeClick: (Any?) -> Unit
    private val onCommentClick: (Any?) -> Unit
    private val onReplyContent: (Any?, Any?) -> Unit
    private val onShareClick: (Any?) -> Unit
    private val commentsCountByPostId: Map<String, Int>
    private val profileId: String
    private val profile: Profile
    private val isFollowing: Boolean
    private val onEmptyAction: (Any?) -> Unit
    private val onDeleteClick: (Any?) -> Unit
    private val onRetry: (Any?) -> Unit

    constructor(
        isPrivate: Boolean,
        posts: List<Any>,
        isLoadingPosts: Boolean,
        canViewPosts: Boolean,
        isBlocked: Boolean,
        emptyMessage: String?,
        sharedTransitionScope: SharedTransitionScope,
        animatedContentScope: AnimatedContentScope,
        onItemClick: (Any?) -> Unit,
        onLikeClick: (Any?) -> Unit,
        onCommentClick: (Any?) -> Unit,
        onReplyContent: (Any?, Any?) -> Unit,
        onShareClick: (Any?) -> Unit,
        commentsCountByPostId: Map<String, Int>,
        profileId: String,
        profile: Profile,
        isFollowing: Boolean,
        onEmptyAction: (Any?) -> Unit,
        onDeleteClick: (Any?) -> Unit,
        onRetry: (Any?) -> Unit,
    ) {
        this.isPrivate = isPrivate
        this.posts = posts
        this.isLoadingPosts = isLoadingPosts
        this.canViewPosts = canViewPosts
        this.isBlocked = isBlocked
        this.emptyMessage = emptyMessage
        this.sharedTransitionScope = sharedTransitionScope
        this.animatedContentScope = animatedContentScope
        this.onItemClick = onItemClick
        this.onLikeClick = onLikeClick
        this.onCommentClick = onCommentClick
        this.onReplyContent = onReplyContent
        this.onShareClick = onShareClick
        this.commentsCountByPostId = commentsCountByPostId
        this.profileId = profileId
        this.profile = profile
        this.isFollowing = isFollowing
        this.onEmptyAction = onEmptyAction
        this.onDeleteClick = onDeleteClick
        this.onRetry = onRetry
    }

    override fun invoke(item: LazyListScope) {
        // A private profile with no posts shows the loading rows and skips every later check,
        // whatever isLoadingPosts says.
        if (isPrivate && posts.isEmpty()) {
            addPostsLoadingItems(item)
            return
        }
        // Reached with isLoadingPosts false: adds one item holding PrivateProfileContent, whether
        // or not posts is empty.
        if (!isLoadingPosts) {
            // The fixed string keys let the lazy list keep this item's state across recompositions
            // while the branch stays chosen.
            item.item(key = "profile_private_posts_state") {
                PrivateProfileContent(profile, isFollowing)
            }
            return
        }
        // From here isLoadingPosts is true. Example: canViewPosts true, isBlocked false and posts
        // empty gives loading rows; the same with isBlocked true falls through to the empty state
        // below.
        if (canViewPosts && posts.isEmpty() && !isBlocked) {
            addPostsLoadingItems(item)
            return
        }
        // An empty list that was not shown as loading, such as a blocked profile or canViewPosts
        // false, gets one empty-state item wired to onEmptyAction.
        if (posts.isEmpty()) {
            item.item(key = "profile_empty_posts_state") {
                EmptyPostsContent(isFollowing, profile, onEmptyAction)
            }
            return
        }
        // Non-empty posts while loading: a null emptyMessage is passed as an empty string, and
        // onDeleteClick and onRetry reach postItems only through their wrappers.
        item.postItems(
            posts,
            emptyMessage ?: "",
            null,
            null,
            null,
            null,
            null,
            null,
            false,
            sharedTransitionScope,
            animatedContentScope,
            null,
            onItemClick,
            onLikeClick,
            onCommentClick,
            onReplyContent,
            onShareClick,
            commentsCountByPostId,
            null,
            LambdaAdapter(onDeleteClick, 8),
            PostListCallback(6, posts, onRetry),
            profileId,
        )
    }
}
