package app.social2

import app.sync3.SocialRepositoryImpl
import com.dalrivo.technologies.Draleto.refactor.core.bases.Response

/** Deletes a post: the author's own, or a member's post removed by a group admin ([deletedByProfileId]). */
class DeletePostUseCase(
    private val repository: SocialRepositoryImpl,
) {
    suspend fun deletePost(postId: Long, deletedByProfileId: String?): Response<Unit> =
        repository.deletePost(postId, deletedByProfileId)
}
