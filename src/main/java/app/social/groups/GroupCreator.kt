/*
 * Turns a Group2, a name, optional min and max limits and the current user's country into a
 * CreateGroupRequest, sends it with the user id and description through the repository's
 * updateGroup, and maps the reply to a Response<Group2>. Every thrown exception is caught and
 * turned into an error response by fromException.
 */
package app.social.groups

import app.core.ResponseFactory.fromException
import app.sync3.SocialRepository
import app.sync3.UserRepository
import com.dalrivo.technologies.Draleto.refactor.core.bases.Response
import com.dalrivo.technologies.Draleto.refactor.data.remote.models.draletoSocial.CreateGroupRequest
import com.dalrivo.technologies.Draleto.refactor.data.remote.models.draletoSocial.GroupResponse
import group.model.Group2

class GroupCreator(
    private val groupRepository: SocialRepository,
    private val userRepository: UserRepository
) {
    suspend fun createGroup(
        userId: Long,
        group: Group2,
        name: String,
        minLimit: Double?,
        maxLimit: Double?,
        description: String?
    ): Response<Group2> {
        return try {
            // A null current user throws here and lands in the catch below.
            val user = userRepository.getCurrentUser()!!
            val groupRequest = CreateGroupRequest.fromGroup(group, name, minLimit, maxLimit, user.country)
            when (val response = groupRepository.updateGroup(userId, groupRequest, description)) {
                is Response.Success<*> -> Response.Success((response.data as GroupResponse).toGroup())
                is Response.Error -> Response.Error(response.failure)
            }
        } catch (e: Exception) {
            fromException(e, e)
        }
    }
}
