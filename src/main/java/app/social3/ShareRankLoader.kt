/*
 * Builds share-rank data for one month by fetching the profile summary first and, only if that
 * succeeds, counting logged days across that month. A summary error is passed through unchanged,
 * while a failed day count becomes zero.
 */
package app.social3

import app.notifications4.DateUtils
import com.dalrivo.technologies.Draleto.refactor.core.bases.Response
import java.time.LocalDate
import java.time.YearMonth
import java.time.ZoneOffset
import java.util.Date

class ShareRankLoader(
    private val profileLoader: ProfileSummaryLoader,
    private val loggedDaysLoader: LoggedDaysLoader
) {
    suspend fun fetchShareRank(profileId: Long, username: String, year: Int, month: Int): Response<ShareRankInformation> {
        return when (val profile = profileLoader.fetchProfileSummary(profileId, username, year, month)) {
            is Response.Error -> Response.Error(profile.failure, profile.errorMessage)
            is Response.Success -> {
                // YearMonth.of throws DateTimeException for a month outside 1 to 12, after the
                // summary has already been fetched.
                val period = YearMonth.of(year, month)
                val currentMonth = YearMonth.now(ZoneOffset.UTC)
                val from = LocalDate.of(year, month, 1).let { DateUtils.startOfDay(DateUtils.toDate(it)) }
                // In the current UTC month the range stops at the end of today rather than the
                // month's last day. For a past February in a leap year, it ends on day 29.
                val to = if (period == currentMonth) {
                    DateUtils.endOfDay(Date())
                } else {
                    DateUtils.endOfDay(DateUtils.toDate(period.atEndOfMonth()))
                }

                Response.Success(
                    ShareRankInformation(
                        summary = profile.data,
                        loggedDays = loggedDaysLoader.countLoggedDays(from, to) ?: 0
                    )
                )
            }
        }
    }
}
