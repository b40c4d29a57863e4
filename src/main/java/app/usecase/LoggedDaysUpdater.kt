/*
 * Writes a daily record's logged-day-streak notification flag to two stores. It goes first through
 * the streak repository's source, then as the nested mealProgress field of the record's remote
 * document. invoke forwards to updateLoggedDayStreak, which wraps both writes in one Response.
 */
package app.usecase

import android.util.Log
import app.sync3.DailyRecordRepository2
import app.sync3.DailyRecordSync
import app.sync3.updateDidShowLoggedDayStreakNotification
import com.dalrivo.technologies.Draleto.refactor.core.bases.Response
import com.dalrivo.technologies.Draleto.refactor.data.local.models.DailyRecord

internal class LoggedDaysUpdater(
    private val streakRemote: DailyRecordRepository2,
    private val dailyRecordRemote: DailyRecordSync,
) {
    /** The call form the plan's helpers use (loggedDaysUpdater(record)). */
    suspend operator fun invoke(dailyRecord: DailyRecord): Response<Boolean> = updateLoggedDayStreak(dailyRecord)

    suspend fun updateLoggedDayStreak(dailyRecord: DailyRecord): Response<Boolean> {
        return try {
            // A null flag means there is nothing to write, so this returns Success(true) without
            // calling either store.
            val value =
                dailyRecord.mealProgress.didShowLoggedDayStreakNotification ?: return Response.Success(true)
            Log.d("UpdateDidLoggedDays", "value -> $value")
            val dailyRecordID = dailyRecord.dailyRecordID
            // A failure of the first write is caught and logged here, so the remote document write
            // below still runs.
            val twinWorkResult: Response<Boolean> = try {
                streakRemote.source.updateDidShowLoggedDayStreakNotification(dailyRecordID, value)
                Response.Success(true)
            } catch (e: Exception) {
                Log.e("UpdateDailyRecord", "fail", e)
                Response.Error(e)
            }
            val remoteFields = hashMapOf<String, Any?>("mealProgress.didShowLoggedDayStreakNotification" to value)
            // Only an exception thrown by this write reaches the outer catch and becomes
            // Response.Error; its returned result leaves the Success(true) below unchanged.
            dailyRecordRemote.updateDailyRecordField(
                dailyRecord.fetchDailyRecordDocument(),
                remoteFields,
                dailyRecord,
            )
            Response.Success(true)
        } catch (e: Exception) {
            Response.Error(e)
        }
    }
}
