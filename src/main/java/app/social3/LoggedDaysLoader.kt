/*
 * Counts the current user's logged days in a date range: daily records are fetched, then counted
 * by the current user object. Yields null when the fetch fails or no current user exists.
 */
package app.social3

import app.sync3.DailyRecordRepository2
import app.sync3.UserRepository2
import com.dalrivo.technologies.Draleto.refactor.core.bases.Response
import java.util.Date

class LoggedDaysLoader(
    private val api: DailyRecordRepository2,
    private val userRepository: UserRepository2
) {
    suspend fun countLoggedDays(from: Date, to: Date): Int? {
        return when (val result = api.fetchDailyRecords(false, from, to)) {
            is Response.Success -> userRepository.getCurrentUser()?.fetchTotalDaysLogged(result.data)
            is Response.Error -> null
        }
    }
}
