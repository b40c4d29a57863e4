/*
 * Holds the immutable profile screen state, which the loaders and post handlers replace through
 * copy and compareAndSet.
 */
package app.feed4

import app.feed2.FeedPostListItem
import app.feed3.FeedEvent
import com.dalrivo.technologies.Draleto.refactor.core.bases.SocialFailure
import group.model.Group
import profilemodel.Profile

data class ProfileDetailUIState(
    val isLoading: Boolean = true,
    val isLoadingGroups: Boolean = true,
    val isLoadingPosts: Boolean = true,
    val isLoadingMorePosts: Boolean = false,
    val errorFailure: SocialFailure? = null,
    val errorMessage: String? = null,
    val profile: Profile? = null,
    val groups: List<Group> = emptyList(),
    val profilePosts: List<FeedPostListItem> = emptyList(),
    val postsNextCursor: String? = null,
    val locallyCreatedPostIds: Set<Long> = emptySet(),
    val postingState: FeedEvent = FeedEvent.NONE,
    val shouldScrollToTop: Boolean = false,
    /** Guess: the delete-post dialog's flag, cleared when that dialog is cancelled (the dialog controller shows it). */
    val showNothing: Boolean = false
)
