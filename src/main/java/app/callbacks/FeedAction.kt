package app.callbacks

import app.social.reactions.ReactionType

/** What the group feed screen asks [SocialFeedViewModel.onAction] to do. */
sealed interface FeedAction {
    companion object {
        /** [ScrollToTopHandled] under the name the group screen's scroll-back (app.pending.showLoader) reports it by. */
        val SCROLL_TOP: FeedAction get() = ScrollToTopHandled
    }
}

/** Opens group [groupId]; [sharedPostId] is a post shared into it, [forceRefresh] reloads it. */
data class LoadGroup(
    val groupId: Long,
    val sharedPostId: Long? = null,
    val forceRefresh: Boolean = false
) : FeedAction

/** Loads the next page of the group's posts from the stored cursor. */
data object LoadMorePosts : FeedAction

/** The screen has scrolled to the top after a request. */
data object ScrollToTopHandled : FeedAction

/** Clears the shown error. */
data object DismissError : FeedAction

/** [profileId] reacts to post [postId] with [reaction]; the same reaction again removes it. */
data class ReactToPost(
    val profileId: String?,
    val postId: Long,
    val reaction: ReactionType
) : FeedAction

/** One-off requests from [SocialFeedViewModel] to its screen. */
sealed interface SocialEffect

/** Open the share sheet for the group. */
data object OpenShareSheet : SocialEffect

/** Open the group's members screen. */
data object OpenMembersScreen : SocialEffect
