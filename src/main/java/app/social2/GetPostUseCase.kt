package app.social2

import app.sync3.SocialRepositoryImpl
import com.dalrivo.technologies.Draleto.refactor.core.bases.Response
import group.model.Post

/**
 * Loads one post by its id (a shared post opened from a link or a notification), as the feed's
 * [Post], like [CreatePostUseCase] maps the post it creates.
 */
class GetPostUseCase(
    private val repository: SocialRepositoryImpl,
) {
    suspend fun getPost(postId: Long): Response<Post> =
        when (val response = repository.getPost(postId)) {
            is Response.Success -> Response.Success(response.data.toPost())
            is Response.Error -> Response.Error(response.failure)
        }
}
