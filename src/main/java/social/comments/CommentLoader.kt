/*
 * Fetches a single comment by id through SocialRepository and converts the returned data with
 * toSocialCommentItem. Repository errors keep their failure and get a message taken from the
 * custom message, the repository's text or a fixed fallback. Exceptions, including any thrown by
 * the conversion, are caught and returned as Response.Error.
 */
package social.comments

import app.comment.model.SocialCommentItem
import app.sync3.SocialRepository
import com.dalrivo.technologies.Draleto.refactor.core.bases.Failure
import com.dalrivo.technologies.Draleto.refactor.core.bases.Response

class CommentLoader(private val api: SocialRepository) {
    /** [loadComment] in the comment screen's call form. */
    suspend operator fun invoke(commentId: Long): Response<SocialCommentItem> = loadComment(commentId)

    suspend fun loadComment(commentId: Long): Response<SocialCommentItem> {
        return try {
            when (val response = api.getCommentById(commentId)) {
                is Response.Success -> Response.Success(response.data.toSocialCommentItem())
                is Response.Error -> {
                    val errorMessage = when (val failure = response.failure) {
                        is Failure.ErrorWithMessage -> failure.customMessage
                        else -> response.errorMessage.takeIf { it.isNotBlank() }
                            ?: "Error loading comment"
                    }
                    Response.Error(response.failure, errorMessage)
                }
            }
        } catch (exception: Exception) {
            // Here the exception itself becomes the failure, paired with the fixed fallback
            // message.
            exception.printStackTrace()
            val errorMessage = "Error loading comment"
            Response.Error(exception, errorMessage)
        }
    }
}
