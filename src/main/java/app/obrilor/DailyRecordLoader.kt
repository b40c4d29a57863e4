/*
 * Resolves the daily record for the date named in a chat action and returns the action with that
 * record attached. It builds a default record when the repository has none for that day. Every
 * failure comes back as a Response made by ResponseFactory rather than being thrown.
 */
package app.obrilor

import android.content.Context
import app.chat.items.GeminiAction
import app.migrations.AppPreferences
import app.notifications4.DateUtils
import app.sync3.DailyRecordRepository2
import app.sync3.UserRepository2
import com.dalrivo.technologies.Draleto.refactor.core.bases.Failure
import com.dalrivo.technologies.Draleto.refactor.core.bases.Response
import com.dalrivo.technologies.Draleto.refactor.data.local.models.DailyRecord
import java.util.Date
import app.core.ResponseFactory

class DailyRecordLoader(
    private val dailyRepository: DailyRecordRepository2,
    private val userRepository: UserRepository2,
    private val context: Context,
    private val sharedPreferences: AppPreferences
) {
    suspend fun loadDailyRecord(action: GeminiAction): Response<GeminiAction> {
        return try {
            val dateStr = action.data?.get("date")?.toString() ?: throw Failure.InconsistentData()
            // A date string that does not parse falls back to today, so only a missing date key is
            // rejected.
            val date = DateUtils.parseDateOrNull(dateStr) ?: Date()
            // A null current user throws here, and the catch turns that into an error Response.
            val user = userRepository.getCurrentUser()!!
            when (val result = dailyRepository.getDailyRecord(date)) {
                is Response.Error -> throw result.failure
                is Response.Success -> {
                    val dailyRecord = result.data
                        ?: DailyRecord.createDailyRecordDefault(
                            user,
                            date,
                            context,
                            currentFoodVersion = sharedPreferences.getCurrentFoodVersion()
                        )
                    Response.Success(action.copy(dailyRecord = dailyRecord))
                }
            }
        } catch (e: Exception) {
            ResponseFactory.fromException(e)
        }
    }
}
