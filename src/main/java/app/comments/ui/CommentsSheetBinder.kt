/*
 * Renders one comment thread by calling CommentThread with the thread, post id, restored ids,
 * renderer and callbacks captured at construction. As a function of composer and changed flags,
 * the object can be invoked again with the same captured values. The file-level suppression gives
 * access to the internal Compose call updateChangedFlags.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package app.comments.ui

import androidx.compose.runtime.Composer
import app.comment.model.SocialCommentThread
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.runtime.Composable

/**
 * Restart lambda that renders a comment thread with its captured arguments.
 */
public class CommentsSheetBinder(
    val comment: SocialCommentThread,
    val postId: String,
    val restoredCommentIds: Set<*>,
    val contentRenderer: Function4<Any?, Any?, Any?, Any?, Any?>,
    val onDeleteComment: Function1<Any?, Any?>,
    val onCommentClick: Function1<Any?, Any?>,
    val onReactionClick: Function2<Any?, Any?, Any?>,
    val onCommentLike: Function2<Any?, Any?, Any?>,
    val onReportComment: Function1<Any?, Any?>,
    val onReplyClick: Function1<Any?, Any?>,
    val onShareClick: Function2<Any?, Any?, Any?>,
    val onImageClick: Function2<Any?, Any?, Any?>,
    changedFlags: Int
) : Function2<Composer, Int, Unit> {
    /**
     * Runs the call through a cast composable lambda, passing the given composer and the flags
     * that updateChangedFlags computes from 513.
     */
    override operator fun invoke(composer: Composer, changed: Int) {
        (@Composable {
        CommentThread(
            this.comment,
            postId,
            restoredCommentIds,
            contentRenderer,
            onDeleteComment,
            onCommentClick,
            onReactionClick,
            onCommentLike,
            onReportComment,
            onReplyClick,
            onShareClick,
            onImageClick,
            composer,
            updateChangedFlags(513)
        )
        } as (Composer, Int) -> Unit)(composer, 0)
    }
}
