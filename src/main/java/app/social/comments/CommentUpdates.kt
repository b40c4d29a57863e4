package app.social.comments

import app.comment.model.SocialCommentItem
import com.dalrivo.technologies.Draleto.refactor.core.bases.Failure
import com.dalrivo.technologies.Draleto.refactor.core.bases.Response
import social.comments.CommentCreator
import social.comments.CommentReactionDeleter
import social.comments.CommentReactionUpdater

/**
 * Changes the comment [localId] of the post [postId] with [mutate] (SendCommentLambda's call form), as the view model's
 * own comment updates do: an unchanged thread is not set again.
 */
internal fun CommentViewModel.updateComment(localId: Long, postId: Long, mutate: (SocialCommentItem) -> SocialCommentItem) {
    val current = state.value.commentsByPostId[postId].orEmpty()
    val updated = current.map { comment -> if (comment.id == localId) mutate(comment) else comment }
    if (updated == current) return
    setThread(postId, state.value.nextCursorByPostId[postId], updated)
}

/**
 * A comment in ReplyCommentLambda's call form, sent by [CommentCreator] as the signed-in user's profile
 * ([CommentCreator.currentProfileId]). As the comment screen does, a reply to a reply points at that reply ([replyTo]),
 * otherwise at the thread's root ([threadId]; none when it is not a comment id).
 */
internal suspend fun CommentCreator.createComment(
    postId: Long,
    text: String,
    threadId: String,
    replyTo: Long?,
    imageUri: String?
): Response<SocialCommentItem> = when (val author = currentProfileId()) {
    is Response.Success -> invoke(postId, author.data, text, replyTo ?: threadId.toLongOrNull(), imageUri)
    is Response.Error -> author
}

/**
 * Removes the signed-in user's reaction on the comment [commentId] (SendCommentLambda's call form) through
 * [CommentReactionDeleter]. Guess: [postId] is not needed, as the call names the comment alone.
 */
internal suspend fun CommentReactionDeleter.deleteCommentReaction(postId: Long, commentId: String): Response<Unit> {
    val id = commentId.toLongOrNull()
        ?: return Response.Error(Failure.ErrorWithMessage("Invalid comment id"), "Invalid comment id")
    return when (val author = currentProfileId()) {
        is Response.Success -> invoke(id, author.data)
        is Response.Error -> author
    }
}
