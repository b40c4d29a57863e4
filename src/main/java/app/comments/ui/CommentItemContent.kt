/*
 * Holds every argument of one CommentItem call so that call can be replayed later with a new
 * Composer; invoke rebuilds it from the stored fields. The callbacks are kept as star-projected
 * function types and cast back to Unit-returning types just before the call. The changed, changed1
 * and defaults bit masks are stored with the arguments, and of these only defaults changes what
 * CommentItem receives.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package app.comments.ui

import app.comment.model.SocialCommentItem
import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.runtime.Composable

/**
 * The fields follow CommentItem's parameter order and are followed by three Compose bit masks.
 * Implementing (Composer, Int) -> Unit lets an instance be passed wherever a composable body is
 * expected.
 */
class CommentItemContent(
    val comment: SocialCommentItem,
    val authProfileId: String,
    val isOwn: Boolean,
    val isLiked: Boolean,
    val isPinned: Boolean,
    val onReplyClicked: Function0<*>,
    val onDeleteClicked: Function0<*>,
    val onReportComment: Function1<*, *>,
    val onReactionClick: Function1<*, *>,
    val onLongClick: Function1<*, *>,
    val onShare: Function2<*, *, *>,
    val onAvatarClick: Function2<*, *, *>,
    val changed: Int,
    val changed1: Int,
    val defaults: Int
) : (Composer, Int) -> Unit {

    // Re-runs the comment item on recomposition with updated changed flags.
    @Suppress("UNCHECKED_CAST")
    override fun invoke(composer: Composer, recomposeFlags: Int) {
        (@Composable {
        val updatedChanged = updateChangedFlags(changed or 1)
        val updatedChanged1 = updateChangedFlags(changed1)
        // Bit 8 of defaults forces isLiked to true. With defaults = 8 or 9, true is passed even
        // when isLiked is false. With defaults = 0, isLiked passes through unchanged. Every other
        // argument is passed as stored.
        CommentItem(
            comment,
            authProfileId,
            isOwn,
            if ((defaults and 8) != 0) true else isLiked,
            isPinned,
            onReplyClicked as () -> Unit,
            onDeleteClicked as () -> Unit,
            onReportComment as (Any?) -> Unit,
            onReactionClick as (Any?) -> Unit,
            onLongClick as (Any?) -> Unit,
            onShare as (Any?, Any?) -> Unit,
            onAvatarClick as (Any?, Any?) -> Unit,
        )
        } as (Composer, Int) -> Unit)(composer, 0)
    }
}
