/*
 * Posts a comment on a post through SocialRepository and returns the outcome as a Response of
 * SocialCommentItem. createComment first rejects a comment that has neither text nor an image. It
 * then builds the request, calls the repository and maps the returned data or failure. invoke and
 * currentProfileId only forward their calls. Every failure path returns Response.Error with a
 * readable message instead of throwing.
 */
package social.comments

import app.comment.model.SocialCommentItem
import app.sync3.SocialRepository
import com.dalrivo.technologies.Draleto.refactor.core.bases.Failure
import com.dalrivo.technologies.Draleto.refactor.core.bases.Response
import com.dalrivo.technologies.Draleto.refactor.data.remote.models.draletoSocial.CreateCommentRequest

class CommentCreator(private val api: SocialRepository) {
    /** [createComment] in the comment screen's call form. */
    suspend operator fun invoke(postId: Long, authorProfileId: String, body: String, parentCommentId: Long?, imageUrl: String?): Response<SocialCommentItem> =
        createComment(postId, authorProfileId, body, parentCommentId, imageUrl)

    suspend fun createComment(
        postId: Long,
        authorProfileId: String,
        body: String,
        parentCommentId: Long?,
        imageUrl: String?
    ): Response<SocialCommentItem> {
        // imageUrl?.isBlank() != false is true when imageUrl is null or blank. So body "  " with
        // imageUrl null is rejected here, while body "" with imageUrl "x" goes on.
        if (body.isBlank() && imageUrl?.isBlank() != false) {
            val errorMessage = "Comment body or image is required"
            return Response.Error(
                Failure.ErrorWithMessage(errorMessage), errorMessage
            )
        }
        return try {
            // The image URL is not part of the request body; it goes to the repository as a
            // separate argument.
            val request = CreateCommentRequest(
                authorProfileId = authorProfileId,
                parentCommentId = parentCommentId,
                body = body
            )
            when (val response =
                api.createComment(postId, request, imageUrl)) {
                is Response.Success -> {
                    val comment = response.data.toSocialCommentItem()
                    Response.Success(comment)
                }

                is Response.Error -> {
                    // A custom failure message wins; otherwise the repository's own message is
                    // used, and a fixed text is used when that is blank.
                    val errorMessage = when (val failure = response.failure) {
                        is Failure.ErrorWithMessage -> failure.customMessage
                        else -> response.errorMessage.takeIf { it.isNotBlank() }
                            ?: "Error posting comment"
                    }
                    Response.Error(response.failure, errorMessage)
                }
            }
        } catch (exception: Exception) {
            exception.printStackTrace()
            val errorMessage = "Error posting comment"
            Response.Error(exception, errorMessage)
        }
    }

    /** The signed-in user's social profile id, the author the comment screen's jobs send for (SocialRepository). */
    suspend fun currentProfileId(): Response<String> = api.currentProfileId()
}
