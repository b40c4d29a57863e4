/*
 * Binds a feed post to a reaction callback. Kind 0 sends Like, kind 1 sends Dislike, and any other
 * kind sends the post's photo.
 */
package app.feed2

import app.social.reactions.ReactionType

class ReactionClickAction(val onReactionClick: (Any?, Any?) -> Unit, val item: FeedPostListItem, val kind: Int) : () -> Unit {
    override operator fun invoke() {
        when (kind) {
            0 -> {
                onReactionClick.invoke(item, ReactionType.Like)
            }
            1 -> {
                onReactionClick.invoke(item, ReactionType.Dislike)
            }
            else -> {
                // A null photoUrl is passed as an empty string, so the second argument here is
                // never null.
                onReactionClick.invoke(item.postId, if (item.photoUrl == null) {
                    ""
                } else {
                    item.photoUrl
                })
            }
        }
    }
}
