/*
 * Fetches one page of a group's pending invites and returns the invited profiles with the
 * next-page cursor. An Error from SocialRepository is passed through, and a thrown exception
 * becomes a Response.
 */
package app.social.groups2

import app.core.ResponseFactory.fromException
import app.sync3.SocialRepository
import com.dalrivo.technologies.Draleto.refactor.core.bases.Response

// Fetcher: invites (pending)
class GroupInvitesFetcher(
    private val api: SocialRepository,
) {
    suspend fun fetchInvites(groupId: Long, limit: Int?, cursor: Int?): Response<PendingRequestsPageResult> {
        return try {
            when (val r = api.fetchGroupInvites(groupId, limit, cursor)) {
                is Response.Success -> {
                    // Only each invite's invitedProfile is kept.
                    val items = r.data.invites.map { it.invitedProfile.toProfile() }
                    val next = if(r.data.nextCursor > 0) r.data.nextCursor else null
                    Response.Success(PendingRequestsPageResult(items, next))
                }
                is Response.Error -> Response.Error(r.failure, r.errorMessage)
            }
        } catch (t: Exception) {
            fromException(t)
        }
    }


}
