/*
 * Removes a profile's reaction from a comment through SocialRepository. deleteCommentReaction
 * checks the profile id before any network call. It then maps the repository result to a Response
 * of Unit, choosing the message the same way the other comment jobs do. currentProfileId gives
 * callers the id to pass in.
 */
package social.comments

import app.sync3.SocialRepository
import com.dalrivo.technologies.Draleto.refactor.core.bases.Failure
import com.dalrivo.technologies.Draleto.refactor.core.bases.Response

class CommentReactionDeleter(private val api: SocialRepository) {
    /** [deleteCommentReaction] in the comment screen's call form. */
    suspend operator fun invoke(commentId: Long, authorProfileId: String): Response<Unit> = deleteCommentReaction(commentId, authorProfileId)

    suspend fun deleteCommentReaction(
        commentId: Long,
        authorProfileId: String
    ): Response<Unit> {
        // A blank id such as "" or "   " returns an ErrorWithMessage without calling the
        // repository, so callers can show the message directly.
        if (authorProfileId.isBlank()) {
            val errorMessage = "author_profile_id is required"
            return Response.Error(
                Failure.ErrorWithMessage(errorMessage), errorMessage
            )
        }
        return try {
            when (val response =
                api.deleteCommentReaction(commentId, authorProfileId)) {
                is Response.Success -> Response.Success(Unit)
                is Response.Error -> {
                    // The "Error deleting comment reaction" fallback is used only when the failure
                    // has no custom message and errorMessage is blank.
                    val errorMessage = when (val failure = response.failure) {
                        is Failure.ErrorWithMessage -> failure.customMessage
                        else -> response.errorMessage.takeIf { it.isNotBlank() }
                            ?: "Error deleting comment reaction"
                    }
                    Response.Error(response.failure, errorMessage)
                }
            }
        } catch (exception: Exception) {
            exception.printStackTrace()
            val errorMessage = "Error deleting comment reaction"
            Response.Error(exception, errorMessage)
        }
    }

    /** The signed-in user's social profile id, the author the comment screen's jobs send for (SocialRepository). */
    suspend fun currentProfileId(): Response<String> = api.currentProfileId()
}
