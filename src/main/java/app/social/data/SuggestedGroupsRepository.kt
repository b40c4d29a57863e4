/*
 * Fetches one page of suggested groups near a coordinate for a user, converting each returned
 * group with toGroup and keeping the next cursor, and turns every thrown exception into a failure
 * response instead of letting it escape.
 */
package app.social.data

import com.dalrivo.technologies.Draleto.refactor.core.bases.Response
import app.sync3.SocialRepository
import app.sync3.UserRepository2
import app.core.ResponseFactory.fromException as failureResponse

class SuggestedGroupsRepository(
    val api: SocialRepository,
    val userRepository: UserRepository2,
) {

    suspend fun fetchSuggestedGroups(
        latitude: Double,
        longitude: Double,
        limit: Int?,
        offset: Int?,
        userId: String?,
    ): Response<SuggestedGroupsPage> {
        return try {
            // With no userId and no current user, the !! throws, and the catch below returns that
            // as a failure.
            val effectiveUserId = userId ?: userRepository.getCurrentUser()!!.userID
            val response = api.fetchSuggestedGroups(latitude, longitude, limit, offset, effectiveUserId)
            when (response) {
                is Response.Success -> Response.Success(
                    SuggestedGroupsPage(
                        response.data.groups.map { it.toGroup() },
                        response.data.nextCursor
                    )
                )
                is Response.Error -> Response.Error(response.failure)
            }
        } catch (e: Exception) {
            failureResponse(e, e)
        }
    }
}
