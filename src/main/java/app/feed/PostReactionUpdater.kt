package app.feed

import app.feed2.FeedPostListItem
import app.social.reactions.ReactionType

/**
 * The feed's optimistic reaction change (FeedViewModel, kind 0): the post shows [targetType] (null:
 * no reaction) at once, counted from the reaction that [original] showed, and stays marked as
 * loading until ReactToPostLambda has the server's answer.
 */
internal class PostReactionUpdater(
    private val original: FeedPostListItem,
    private val targetType: ReactionType?,
    private val kind: Int,
) : (FeedPostListItem) -> FeedPostListItem {

    override fun invoke(item: FeedPostListItem): FeedPostListItem {
        val currentType = when {
            original.isLiked -> ReactionType.Like
            original.isDisliked -> ReactionType.Dislike
            else -> null
        }
        return item.withReactionChange(currentType, targetType).copy(isReactionLoading = true)
    }
}

/** The post once the server took the reaction: the shown reaction stays, loading ends. */
internal fun FeedPostListItem.copyForReaction(): FeedPostListItem = copy(isReactionLoading = false)

/** The post once the server refused the reaction: its reaction and counts are [post]'s again. */
internal fun FeedPostListItem.copyReaction(post: FeedPostListItem): FeedPostListItem = copy(
    isLiked = post.isLiked,
    isDisliked = post.isDisliked,
    numLikes = post.numLikes,
    numDislikes = post.numDislikes,
    isReactionLoading = false,
)
