package app.social2

import app.sync3.SocialRepositoryImpl
import com.dalrivo.technologies.Draleto.refactor.core.bases.Response
import com.dalrivo.technologies.Draleto.refactor.data.remote.models.draletoSocial.PostResponse

/** Loads one post by its id (a shared post opened from a link or a notification). */
class GetPostUseCase(
    private val repository: SocialRepositoryImpl,
) {
    suspend fun getPost(postId: Long): Response<PostResponse> = repository.getPost(postId)
}
