/*
 * Produces a feed post updated for a like or dislike, for use as a list-item transform. Both cases
 * run the post's counts and flags through applyReaction with the chosen reaction and copy the
 * results back into the post. The only difference is isReactionLoading: case 0 sets it false and
 * any other case sets it true. The argument passed to invoke is not read; the result is always
 * built from the post given to the constructor.
 */
package app.feed

import app.feed2.FeedPostListItem
import app.reactions.ReactionState
import app.reactions.applyReaction
import app.social.reactions.ReactionType
import com.facebook.appevents.i_2

class FeedStateUpdateLambda : (FeedPostListItem) -> FeedPostListItem {

    /**
     * Snapshot of the post the reaction applies to; every invoke reads its counts and flags from
     * here.
     */
    private val post: FeedPostListItem
    private val selectedAction: ReactionType
    /**
     * 0 yields the settled item and any other value yields the pending one.
     */
    private val classId: Int

    constructor(post: FeedPostListItem, selectedAction: ReactionType, classId: Int) {
        this.classId = classId
        this.post = post
        this.selectedAction = selectedAction
    }

    public override fun invoke(it: FeedPostListItem): FeedPostListItem {
        when (classId) {
            0 -> {
                val likeCountState = applyReaction(
                    ReactionState(
                        numLikes = post.numLikes,
                        numDislikes = post.numDislikes,
                        isLiked = post.isLiked,
                        isDisliked = post.isDisliked
                    ),
                    selectedAction
                )
                val likes: Int = likeCountState.numLikes
                val dislikes: Int = likeCountState.numDislikes
                val liked: Boolean = likeCountState.isLiked
                val disliked: Boolean = likeCountState.isDisliked
                var listItem: FeedPostListItem = post.copy(
                    numLikes = likes, numDislikes = dislikes, isLiked = liked, isDisliked = disliked)
                // The second copy only clears the loading flag; neither copy changes any other
                // field of the post.
                listItem = listItem.copy(isReactionLoading = false)
                return listItem
            }

            else -> {
                val likeCountState = applyReaction(
                    ReactionState(
                        numLikes = post.numLikes,
                        numDislikes = post.numDislikes,
                        isLiked = post.isLiked,
                        isDisliked = post.isDisliked
                    ),
                    selectedAction
                )
                val likes: Int = likeCountState.numLikes
                val dislikes: Int = likeCountState.numDislikes
                val liked: Boolean = likeCountState.isLiked
                val disliked: Boolean = likeCountState.isDisliked
                var listItem: FeedPostListItem = post.copy(
                    numLikes = likes, numDislikes = dislikes, isLiked = liked, isDisliked = disliked)
                // Same counts as case 0 but marked loading, so the list can show the reaction at
                // once while isReactionLoading stays true.
                listItem = listItem.copy(isReactionLoading = true)
                return listItem
            }
        }
    }

}
