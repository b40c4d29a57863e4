package app.callbacks

import app.feed3.FeedEvent
import com.dalrivo.technologies.Draleto.refactor.core.bases.SocialFailure
import group.model.Group
import group.model.GroupLeaderboard
import group.model.Post

/**
 * What the group detail screen shows: the group (header), its posts and their paging, the
 * leaderboard, the loading flags of each section, and the error or scroll request to handle once.
 * SocialFeedViewModel owns it.
 */
data class GroupDetailUIState(
    val group: Group? = null,
    val posts: List<Post> = emptyList(),
    val postsNextCursor: String? = null,
    val hasReachedEnd: Boolean = false,
    /** Ids of the posts made here that the server has not listed yet. */
    val locallyCreatedPostIds: Set<Long> = emptySet(),
    val leaderboard: GroupLeaderboard? = null,
    val isLoading: Boolean = false,
    val isRefreshing: Boolean = false,
    val isHeaderLoading: Boolean = false,
    val isPostsLoading: Boolean = false,
    val isPostsRefreshing: Boolean = false,
    val isLoadingMorePosts: Boolean = false,
    val isLeaderboardLoading: Boolean = false,
    val isActionLoading: Boolean = false,
    val hasLoadedInitialPosts: Boolean = false,
    val postingState: FeedEvent = FeedEvent.NONE,
    val shouldScrollToTop: Boolean = false,
    val postsError: String? = null,
    val errorFailure: SocialFailure? = null
) {
    val hasLoadedInitialHeader: Boolean get() = group != null
    val isHeaderLoaded: Boolean get() = group != null && !isHeaderLoading
    val hasLoadedInitialLeaderboard: Boolean get() = leaderboard != null
    val arePostsLoaded: Boolean get() = group != null && !isPostsLoading
    val scrollToTopRequest: Boolean get() = shouldScrollToTop

    /**
     * The state of the screen's loading banner (GroupDetailScreen shows it in place of the top bar
     * while it is not NONE). Guess: the posting state of a new group post, the one load here whose
     * states start at NONE.
     */
    val loadingState: FeedEvent get() = postingState

    /** The shown [group], under the name the group detail screen (GroupDetailContent's header, join and share) reads it by. */
    val post: Group? get() = group

    /** The failure the group detail screen's failure dialog shows (GroupDetailScreen's SocialFailureDialog): [errorFailure]. */
    val failure: SocialFailure? get() = errorFailure

    /** The group the share sheet is built for (DeferredAction kind 24, the group detail screen's share action): the shown [group]. */
    val shareGroup: Group? get() = group
}
