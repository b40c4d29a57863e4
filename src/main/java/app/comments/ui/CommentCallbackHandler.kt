package app.comments.ui

import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.boundsInRoot
import app.comment.model.SocialCommentItem
import app.social.reactions.ReactionType

/** Passes the comment id with either its bounds in the root or the chosen reaction. */
class CommentCallbackHandler(
    val callback: (Long?, Any?) -> Unit,
    val comment: SocialCommentItem,
    val mode: Int
) : Function1<Any?, Unit> {
    /**
     * Mode 0 is used for layout callbacks and any other mode for reaction picks. A wrong mode
     * fails at the cast.
     */
    override operator fun invoke(p1: Any?) = when (mode) {
        0 -> {
            val coordinates = p1 as LayoutCoordinates
            // The bounds are measured relative to the root, so they can be compared with overlays
            // drawn at the root.
            callback(comment.id, coordinates.boundsInRoot())

        }

        else -> {
            val reaction = p1 as ReactionType
            callback(comment.id, reaction)

        }
    }
}
