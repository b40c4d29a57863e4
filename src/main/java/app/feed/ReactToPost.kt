/*
 * A feed action carrying a post id and a reaction type.
 */
package app.feed

import app.social.reactions.ReactionType

internal data class ReactToPost(
    val postId: Long,
    val reaction: ReactionType,
) : FeedAction
