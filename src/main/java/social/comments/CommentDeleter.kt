/*
 * Deletes a comment by id through SocialRepository and drops the returned data, so success is
 * Response.Success(Unit). Repository failures are passed on with a chosen message, and thrown
 * exceptions become Response.Error.
 */
package social.comments

import app.sync3.SocialRepository
import com.dalrivo.technologies.Draleto.refactor.core.bases.Failure
import com.dalrivo.technologies.Draleto.refactor.core.bases.Response

class CommentDeleter(private val api: SocialRepository) {
    /** [deleteComment] in the comment screen's call form. */
    suspend operator fun invoke(commentId: Long): Response<Unit> = deleteComment(commentId)

    suspend fun deleteComment(commentId: Long): Response<Unit> {
        return try {
            when (val response = api.deleteComment(commentId)) {
                is Response.Success -> Response.Success(Unit)
                is Response.Error -> {
                    // Message order: a Failure.ErrorWithMessage's customMessage, then the
                    // repository's non-blank errorMessage, then the fixed fallback.
                    val errorMessage = when (val failure = response.failure) {
                        is Failure.ErrorWithMessage -> failure.customMessage
                        else -> response.errorMessage.takeIf { it.isNotBlank() }
                            ?: "Error deleting comment"
                    }
                    Response.Error(response.failure, errorMessage)
                }
            }
        } catch (exception: Exception) {
            // Exceptions are printed and wrapped instead of propagated, with the exception itself
            // as the failure.
            exception.printStackTrace()
            val errorMessage = "Error deleting comment"
            Response.Error(exception, errorMessage)
        }
    }
}
