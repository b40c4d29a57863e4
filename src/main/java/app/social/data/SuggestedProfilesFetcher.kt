/*
 * Loads suggested profiles near a location and turns the repository's answer into a
 * SuggestedProfilesResult. When no user ID is given, the current user's ID is looked up first.
 * Each returned profile is mapped with toProfile, and the next cursor is carried over. Error
 * responses keep their failure, and thrown exceptions become responses through toResponseError.
 * fetchSuggestedGroups passes its five arguments in order to fetchSuggestedProfiles.
 */
package app.social.data

import app.failures.toResponseFailure as toResponseError
import com.dalrivo.technologies.Draleto.refactor.core.bases.Response

class SuggestedProfilesFetcher(
    private val socialRepository: app.sync3.SocialRepository,
    private val userRepository: app.sync3.UserRepository2,
) {

    suspend fun fetchSuggestedProfiles(
        latitude: Double,
        longitude: Double,
        limit: Int?,
        radius: Int?,
        userId: String?,
    ): Response<SuggestedProfilesResult> {
        return try {
            // With no userId and no current user, the request goes out with a null user ID.
            val targetUserId = userId ?: userRepository.getCurrentUser()?.userID

            when (val response = socialRepository.fetchSuggestedProfiles(
                latitude = latitude,
                longitude = longitude,
                limit = limit,
                radius = radius,
                userId = targetUserId
            )) {
                is Response.Success -> {
                    // Every profile is converted and none is dropped, so the result keeps the
                    // response's count.
                    val profiles = ArrayList(response.data.profiles.map { it.toProfile() })
                    val result = SuggestedProfilesResult(
                        profiles = profiles,
                        nextCursor = response.data.nextCursor
                    )
                    Response.Success(result)
                }
                is Response.Error -> Response.Error(response.failure)
            }
        } catch (e: Exception) {
            e.toResponseError(e)
        }
    }

    /**
     * [fetchSuggestedProfiles] in the form GroupFeedViewModel's suggested-people section calls it:
     * [cursor] is the page (the service pages by cursor, see SocialRepositoryImpl) and [query] the
     * profile whose suggestions are shown.
     */
    suspend fun fetchSuggestedGroups(
        latitude: Double,
        longitude: Double,
        limit: Int?,
        cursor: Int?,
        query: String?,
    ): Response<SuggestedProfilesResult> = fetchSuggestedProfiles(latitude, longitude, limit, cursor, query)
}
