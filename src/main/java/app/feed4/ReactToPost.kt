package app.feed4

import app.social.reactions.ReactionType

/**
 * Event for reacting to a post.
 */
data class ReactToPost(
    val postId: Long,
    val reaction: ReactionType
) : FeedEvent
