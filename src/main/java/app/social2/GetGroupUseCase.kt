package app.social2

import app.sync3.SocialRepositoryImpl
import com.dalrivo.technologies.Draleto.refactor.core.bases.Response
import group.model.Group

/** Loads one group (header, relationship, permissions) from the social service. */
class GetGroupUseCase(
    private val repository: SocialRepositoryImpl,
) {
    suspend fun getGroup(groupId: Long): Response<Group> =
        when (val response = repository.getGroup(groupId)) {
            is Response.Success -> Response.Success(
                response.data.toGroup().apply { mostRecentPosts = response.data.mostRecentPosts?.map { it.toPost() } }
            )
            is Response.Error -> Response.Error(response.failure)
        }

    suspend operator fun invoke(groupId: Long): Response<Group> = getGroup(groupId)
}
