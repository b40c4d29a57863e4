/*
 * Fetches one page of a group's monthly leaderboard from the social repository and converts the
 * wire response into domain leaderboard types. The supplied date fixes the month window and also
 * marks how far the leaderboard has been evaluated. A returned error is re-wrapped so its type
 * matches, and a thrown exception is handed to ResponseFactory instead of escaping.
 */
package app.social3

import app.core.ResponseFactory
import app.sync3.SocialRepositoryImpl
import com.dalrivo.technologies.Draleto.refactor.core.bases.Response
import com.dalrivo.technologies.Draleto.refactor.data.remote.models.draletoSocial.LeaderboardArrowResponse
import com.dalrivo.technologies.Draleto.refactor.data.remote.models.draletoSocial.LeaderboardEntryResponse
import group.model.Arrow
import group.model.GroupLeaderboard
import group.model.GroupLeaderboardEntry
import java.time.LocalDate

class LeaderboardPageLoader(private val api: SocialRepositoryImpl) {
    suspend fun fetchPage(groupId: Long, page: Int, date: LocalDate): Response<GroupLeaderboardPage> {
        return try {
            // LocalDate.toString sends the date as ISO yyyy-MM-dd text. For a date on the 15th of
            // a 30-day month, startDate becomes the 1st and endDate the 30th, and lengthOfMonth
            // also handles a leap-year February.
            when (val result = api.fetchGroupLeaderboard(page, groupId, date.toString())) {
                is Response.Error -> Response.Error(result.failure, result.errorMessage)
                is Response.Success -> Response.Success(
                    GroupLeaderboardPage(
                        leaderboard = GroupLeaderboard(
                            groupId = groupId,
                            startDate = date.withDayOfMonth(1),
                            endDate = date.withDayOfMonth(date.lengthOfMonth()),
                            evaluatedUntil = date,
                            entries = result.data.items.map(::toEntry)
                        ),
                        hasMore = result.data.hasMore
                    )
                )
            }
        } catch (e: Exception) {
            ResponseFactory.fromException(e)
        }
    }

    /**
     * The username fills both the username and name fields, a null photo URL becomes an empty
     * string, and a null arrow stays null.
     */
    private fun toEntry(response: LeaderboardEntryResponse) = GroupLeaderboardEntry(
        profileId = response.id,
        profileUsername = response.username,
        profileName = response.username,
        profilePhotoUrl = response.photoUrl.orEmpty(),
        leaderboardScore = response.points,
        arrow = response.arrow?.let {
            // As an expression over an enum this when must be exhaustive, so a new response arrow
            // value stops compilation until it is mapped here.
            when (it) {
                LeaderboardArrowResponse.NEW -> Arrow.NEW
                LeaderboardArrowResponse.UP -> Arrow.UP
                LeaderboardArrowResponse.DOWN -> Arrow.DOWN
                LeaderboardArrowResponse.HOLD -> Arrow.HOLD
            }
        }
    )
}
