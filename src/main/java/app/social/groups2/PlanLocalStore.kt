/*
 * Loads a group's admins from SocialRepository, maps each one to a Profile and returns the list in
 * a Response. Errors pass through, and exceptions go through fromException.
 */
package app.social.groups2

import app.core.ResponseFactory.fromException
import app.sync3.SocialRepository
import com.dalrivo.technologies.Draleto.refactor.core.bases.Response
import profilemodel.Profile

class PlanLocalStore(
    private val api: SocialRepository
) {
    suspend fun fetchAdmins(groupId: Long): Response<List<Profile>> {
        return try {
            when (val r = api.getGroupAdmins(groupId)) {
                is Response.Success -> {
                    // There is no paging here, so the whole admins list is mapped at once, and an
                    // empty list gives a Success with no profiles.
                    val profiles = r.data.admins.map { it.toProfile() }
                    Response.Success(profiles)
                }
                is Response.Error -> Response.Error(r.failure, r.errorMessage)
            }
        } catch (t: Exception) {
            fromException(t)
        }
    }

    /** [fetchAdmins] under the name the members screen calls it by. */
    suspend fun getAdmins(groupId: Long): Response<List<Profile>> = fetchAdmins(groupId)

}
