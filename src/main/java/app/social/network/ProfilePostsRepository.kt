/*
 * Fetches one page of a profile's posts and wraps it in a PostsPage, turning every outcome into a
 * Response, thrown exceptions included. getPosts only forwards to getProfilePosts. The error
 * message is picked in this order: the custom message from Failure.ErrorWithMessage, then the
 * API's message if it is not blank, then a fixed fallback.
 */
package app.social.network

import app.sync3.SocialRepositoryImpl
import com.dalrivo.technologies.Draleto.refactor.core.bases.Failure
import com.dalrivo.technologies.Draleto.refactor.core.bases.Response

class ProfilePostsRepository(
    private val api: SocialRepositoryImpl
) {
    /** [getProfilePosts] under the name the profile's first-page load (refreshPosts) calls. */
    suspend fun getPosts(profileId: String, limit: Int?, cursor: String?): Response<PostsPage> =
        getProfilePosts(profileId, limit, cursor)

    suspend fun getProfilePosts(
        profileId: String,
        limit: Int?,
        cursor: String?,
    ): Response<PostsPage> {
        return try {
            val response = api.fetchProfilePosts(
                profileId = profileId,
                limit = limit,
                cursor = cursor
            )
            when (response) {
                is Response.Success -> {
                    val postsList = response.data.posts
                    // If the API gives no nextCursor, callers get an empty string instead of null,
                    // and the posts list is passed on without changes.
                    Response.Success(
                        PostsPage(
                            nextCursor = response.data.nextCursor ?: "",
                            posts = postsList
                        )
                    )
                }

                is Response.Error -> Response.Error(
                    response.failure,
                    when (val failure = response.failure) {
                        is Failure.ErrorWithMessage -> failure.customMessage
                        else -> if (response.errorMessage.isBlank()) {
                            "Error loading profile posts"
                        } else {
                            response.errorMessage
                        }
                    }
                )
            }
        } catch (e: Exception) {
            // Any exception from the call or the mapping is caught here. It becomes an Error that
            // holds the exception as its failure, together with the fixed fallback message.
            e.printStackTrace()
            Response.Error(
                failure = e,
                errorMessage = "Error loading profile posts"
            )
        }
    }
}
