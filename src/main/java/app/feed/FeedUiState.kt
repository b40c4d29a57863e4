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

    /** Whether the feed's first page has arrived, under the name the social feed screen reads: [hasLoadedInitialFeed]. */
    val isLoaded: Boolean get() = hasLoadedInitialFeed

    /** A next page of the feed is loading, under the name the social feed screen reads: [isLoadingMoreFeed]. */
    val isLoadingMore: Boolean get() = isLoadingMoreFeed

    /** The feed's load error as the social feed screen reads it: [errorMessage]. */
    val error: String? get() = errorMessage

    /**
     * The request to scroll the feed to the top as the social feed screen keys its effects on it: non-null only
     * while [shouldScrollToTop] is set. Guess: the screen's effect runs each time the flag is set again.
     */
    val scrollToTopEvent: Boolean? get() = shouldScrollToTop.takeIf { it }

    /** Whether the list is to jump back to the top, as the social feed screen reads it: [shouldScrollToTop]. */
    val resetScroll: Boolean get() = shouldScrollToTop

    /** The feed's posts under the name the social feed screen checks before it shows the create-post bar: [feedPosts]. */
    val feedItems: List<FeedPostListItem> get() = feedPosts
}
