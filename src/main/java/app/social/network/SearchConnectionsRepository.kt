/*
 * Searches a profile's followers or following for a text query. The tab picks the API call, and
 * query, limit and cursor pass through unchanged. A successful page becomes an ActionCallback of
 * converted profiles plus the next cursor, and errors keep their failure and message.
 */
package app.social.network

import app.feed4.ConnectionTab
import app.sync3.SocialRepositoryImpl
import com.dalrivo.technologies.Draleto.refactor.core.bases.Response

class SearchConnectionsRepository(
    private val api: SocialRepositoryImpl
) {
    suspend fun getSearchConnections(
        profileId: String,
        tab: ConnectionTab,
        query: String,
        limit: Int,
        cursor: Int,
    ): Response<ActionCallback> {
        val response = when (tab) {
            ConnectionTab.FOLLOWERS -> api.searchProfileFollowers(
                profileId = profileId,
                query = query,
                limit = limit,
                cursor = cursor,
            )

            // Only the following search gets an extra trailing argument, which is passed as null.
            ConnectionTab.FOLLOWING -> api.searchProfileFollowing(
                profileId = profileId,
                query = query,
                limit = limit,
                cursor = cursor,
                null,
            )
        }

        return when (response) {
            is Response.Success -> {
                // Matches are converted in order, and an empty result gives an empty page.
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
