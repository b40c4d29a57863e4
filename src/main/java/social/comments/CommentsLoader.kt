/*
 * Loads one page of a post's comments through SocialRepository and packs them with the next cursor
 * into a CommentsPage. Callers pass the previous page's nextCursor to continue, and a null cursor
 * in the result marks the last page. Repository errors are mapped to Response.Error with a chosen
 * message, but coroutine cancellation is rethrown.
 */
package social.comments

import app.sync3.SocialRepository
import com.dalrivo.technologies.Draleto.refactor.core.bases.Failure
import com.dalrivo.technologies.Draleto.refactor.core.bases.Response
import kotlin.coroutines.cancellation.CancellationException

class CommentsLoader(private val api: SocialRepository) {
    /** [loadComments] in the comment screen's call form. */
    suspend operator fun invoke(limit: Int, postId: Long, cursor: String?): Response<CommentsPage> = loadComments(limit, postId, cursor)

    suspend fun loadComments(
        limit: Int,
        postId: Long,
        cursor: String?
    ): Response<CommentsPage> {
        return try {
            when (val response = api.getPostComments(postId, limit, cursor)) {
                is Response.Success -> {
                    val commentsApi = response.data
                    // mapTo(ArrayList()) builds the mutable ArrayList that CommentsPage requires.
                    val comments = commentsApi.comments
                        .mapTo(ArrayList()) { it.toSocialCommentItem() }
                    Response.Success(
                        CommentsPage(
                            nextCursor = commentsApi.nextCursor?.takeIf { it.isNotBlank() },
                            comments = comments
                        )
                    )
                }
                is Response.Error -> {
                    val errorMessage = when (val failure = response.failure) {
                        is Failure.ErrorWithMessage -> failure.customMessage
                        else -> response.errorMessage.takeIf { it.isNotBlank() }
                            ?: "Error loading comments"
                    }
                    Response.Error(response.failure, errorMessage)
                }
            }
        } catch (exception: CancellationException) {
            throw exception
        } catch (exception: Exception) {
            exception.printStackTrace()
            val errorMessage = "Error loading comments"
            Response.Error(exception, errorMessage)
        }
    }
}
