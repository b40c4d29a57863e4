package app.social2

import app.sync3.SocialRepositoryImpl
import com.dalrivo.technologies.Draleto.refactor.core.bases.Response
import com.dalrivo.technologies.Draleto.refactor.data.remote.models.draletoSocial.ListPostsResponse

/** Pages through a group's posts: the first page, then each page after its cursor. */
class GetGroupPostsUseCase(
    private val repository: SocialRepositoryImpl,
) {
    suspend fun getGroupPosts(groupId: Long): Response<ListPostsResponse> =
        repository.fetchGroupPosts(groupId, null, null, null)

    suspend fun getPosts(groupId: Long, cursor: String): Response<ListPostsResponse> =
        repository.fetchGroupPosts(groupId, null, cursor, null)
}
