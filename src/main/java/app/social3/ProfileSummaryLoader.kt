/*
 * Fetches a profile's leaderboard summary for one year and month and converts it to a
 * ShareSummary. An error keeps its failure and message but is rebuilt so its type parameter
 * matches.
 */
package app.social3

import com.dalrivo.technologies.Draleto.refactor.core.bases.Response
import com.dalrivo.technologies.Draleto.refactor.data.remote.models.draletoSocial.LeaderboardProfileSummaryResponse
import app.sync3.SocialRepositoryImpl
import app.share.ShareSummary

class ProfileSummaryLoader(private val api: SocialRepositoryImpl) {
    suspend fun fetchProfileSummary(profileId: Long, username: String, year: Int, month: Int): Response<ShareSummary> {
        // There is no try/catch here, so an exception from the repository reaches the caller,
        // unlike in the leaderboard page loader.
        return when (val result = api.fetchLeaderboardProfileSummary(profileId, username, year, month)) {
            is Response.Error -> Response.Error(result.failure, result.errorMessage)
            is Response.Success -> Response.Success(LeaderboardProfileSummaryResponse.toDomain(result.data))
        }
    }
}
