package app.social.network

import app.feed4.ConnectionTab
import app.sync3.SocialRepositoryImpl
import com.dalrivo.technologies.Draleto.refactor.core.bases.Response

class SearchConnectionsRepository(
    private val api: SocialRepositoryImpl
) {
    suspend fun getSearchConnections(
        profileId: String,
        type: ConnectionTab,
        query: String,
        page: Int,
        pageSize: Int,
    ): Response<*> {
        val response = when (type) {
            ConnectionTab.FOLLOWERS -> api.searchProfileFollowers(
                profileId = profileId,
                query = query,
                page = page,
                pageSize = pageSize,
            )

            // Unlike the followers search, this call takes an extra trailing null argument.
            ConnectionTab.FOLLOWING -> api.searchProfileFollowing(
                profileId = profileId,
                query = query,
                page = page,
                pageSize = pageSize,
                null,
            )
        }

        // Maps search results into the same ActionCallback shape used for the unfiltered
        // connection lists.
        return when (response) {
            is Response.Success -> {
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
