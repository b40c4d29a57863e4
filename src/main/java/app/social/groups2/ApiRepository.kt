/*
 * Fetches one page of a group's regular members from SocialRepository, maps each member to a
 * Profile and wraps items plus next cursor in a Response. getMembers forwards to fetchMembers with
 * the default limit.
 */
package app.social.groups2

import app.core.ResponseFactory.fromException
import app.sync3.SocialRepository
import com.dalrivo.technologies.Draleto.refactor.core.bases.Response

class ApiRepository(
    private val api: SocialRepository
) {
    suspend fun fetchMembers(groupId: Long, limit: Int? = 100, cursor: Int? = 0): Response<GroupMembersPageResult> {
        return try {
            when (val r = api.fetchGroupRegularMembers(groupId, limit, cursor)) {
                is Response.Success -> {
                    val items = r.data.members.map { it.toProfile() }
                    // A nextCursor of 0 or less means no further page and becomes null; for
                    // example, 40 stays 40 and 0 becomes null.
                    val next = if(r.data.nextCursor > 0) r.data.nextCursor else null
                    Response.Success(GroupMembersPageResult(items, next))
                }
                is Response.Error -> Response.Error(r.failure, r.errorMessage)
            }
        } catch (t: Exception) {
            // Exceptions from the call or the mapping become a Response through fromException.
            fromException(t)
        }
    }

    /** The members page after [cursor] under the name the members screen calls it by. */
    suspend fun getMembers(groupId: Long, cursor: Int? = 0): Response<GroupMembersPageResult> =
        fetchMembers(groupId, cursor = cursor)

}
