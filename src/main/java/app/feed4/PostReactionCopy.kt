package app.feed4

import app.feed.copyForReaction
import app.feed2.FeedPostListItem

/**
 * The post once the server took the reaction, in the form ReactToPostAction copies it
 * (reactionTypeId = 2). Guess, after ReactToPostLambda's success step: the shown reaction stays and
 * loading ends ([copyForReaction]); [reactionTypeId] is not a field of the post.
 */
internal fun FeedPostListItem.copy(@Suppress("UNUSED_PARAMETER") reactionTypeId: Int): FeedPostListItem =
    copyForReaction()
