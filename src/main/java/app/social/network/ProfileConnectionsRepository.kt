/*
 * Loads one page of a profile's followers or following. The tab picks which API call runs, and
 * limit and cursor pass through unchanged. A successful result is turned into an ActionCallback
 * holding the converted profiles and the next cursor. An error is returned again with the same
 * failure and message.
 */
package app.social.network

import app.feed4.ConnectionTab
import app.sync3.SocialRepositoryImpl
import com.dalrivo.technologies.Draleto.refactor.core.bases.Response

class ProfileConnectionsRepository(
    private val api: SocialRepositoryImpl
) {
    suspend fun getProfileConnections(
        profileId: String,
        tab: ConnectionTab,
        limit: Int,
        cursor: Int,
    ): Response<ActionCallback> {
        val response = when (tab) {
            ConnectionTab.FOLLOWERS -> api.getProfileFollowers(
                profileId = profileId,
                limit = limit,
                cursor = cursor,
            )

            // Only the following call gets an extra trailing argument, which is passed as null.
            ConnectionTab.FOLLOWING -> api.getProfileFollowing(
                profileId = profileId,
                limit = limit,
                cursor = cursor,
                null,
            )
        }

        return when (response) {
            is Response.Success -> {
                // Each raw profile is converted with toProfile, keeping its order, and an empty
                // list gives an empty page.
                val connections = response.data.profiles.map { it.toProfile() }
                Response.Success(
                    ActionCallback(
                        profiles = connections,
                        nextCursor = response.data.nextCursor
                    )
                )
            }

            is Response.Error -> Response.Error(response.failure, response.errorMessage)
        }
    }
}
