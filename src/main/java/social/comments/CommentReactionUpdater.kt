package social.comments

import app.social.reactions.ReactionType
import app.sync3.SocialRepositoryImpl
import com.dalrivo.technologies.Draleto.refactor.core.bases.Failure
import com.dalrivo.technologies.Draleto.refactor.core.bases.Response

/** Sends a profile's new reaction on a comment to the social API (the comment screen's like and dislike). */
class CommentReactionUpdater(private val api: SocialRepositoryImpl) {
    suspend operator fun invoke(commentId: Long, reaction: ReactionType, authorProfileId: String): Response<Unit> =
        api.reactToComment(commentId, authorProfileId, reaction.name.uppercase())

    /**
     * Sends the signed-in user's reaction [reportType] on the comment [commentId] (SendCommentLambda's call form); the
     * author is [SocialRepositoryImpl.currentProfileId]. Guess: [postId] is not needed, as the call names the comment alone.
     */
    suspend fun addCommentReaction(postId: Long, commentId: String, reportType: ReactionType): Response<Unit> {
        val id = commentId.toLongOrNull()
            ?: return Response.Error(Failure.ErrorWithMessage("Invalid comment id"), "Invalid comment id")
        return when (val author = api.currentProfileId()) {
            is Response.Success -> invoke(id, reportType, author.data)
            is Response.Error -> author
        }
    }
}
