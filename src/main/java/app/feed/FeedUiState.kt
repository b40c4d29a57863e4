package app.feed

import app.feed2.FeedPostListItem
import app.feed3.FeedEvent
import com.dalrivo.technologies.Draleto.refactor.core.bases.SocialFailure
import group.model.Group
import profilemodel.Profile

/**
 * Immutable feed screen state; changes are made by copying, not by mutating fields.
 */
data class FeedUiState(
    val isLoading: Boolean,
    val hasLoadedInitialGroups: Boolean,
    val isFeedLoading: Boolean,
    val hasLoadedInitialFeed: Boolean,
    val isLoadingMoreFeed: Boolean,
    val errorFailure: SocialFailure?,
    val errorMessage: String?,
    val groups: List<Group>,
    val suggestedGroups: List<Group>,
    val suggestedPeople: List<Profile>,
    val followingProfileIds: Set<String>,
    val joiningGroupIds: Set<Long>,
    val unreadNotificationsCount: Int,
    val feedPosts: List<FeedPostListItem>,
    val feedNextCursor: String?,
    val locallyCreatedPostIds: Set<Long>,
    val postingState: FeedEvent,
    val shouldScrollToTop: Boolean
) {
    /** [feedPosts] under the name the post-image viewer's handler (BannerHost) reads. */
    val posts: List<FeedPostListItem> get() = feedPosts

    /** [shouldScrollToTop] under the name the share sheet's scroll-back (DelayedShareInvoker) reads. */
    val scrollToTopSignal: Boolean get() = shouldScrollToTop

    /** A copy with the given error, posts, follows and posting event; the rest stays. */
    fun copyWith(
        errorFailure: SocialFailure? = this.errorFailure,
        errorMessage: String? = this.errorMessage,
        feedPosts: List<FeedPostListItem> = this.feedPosts,
        followingProfileIds: Set<String> = this.followingProfileIds,
        locallyCreatedPostIds: Set<Long> = this.locallyCreatedPostIds,
        controlEvent: FeedEvent = this.postingState,
    ): FeedUiState = copy(
        errorFailure = errorFailure,
        errorMessage = errorMessage,
        feedPosts = feedPosts,
        followingProfileIds = followingProfileIds,
        locallyCreatedPostIds = locallyCreatedPostIds,
        postingState = controlEvent
    )
}
