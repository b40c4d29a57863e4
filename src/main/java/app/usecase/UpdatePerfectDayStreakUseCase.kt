/*
 * Saves a daily record's flag for whether the perfect day streak notification was shown, first to
 * the local record DAO and then as one field on the record's remote document. invoke simply
 * forwards to updateDidLoggedDays.
 */
package app.usecase

import android.util.Log
import app.sync3.DailyRecordRepository2
import app.sync3.DailyRecordSync
import app.sync3.updateDidShowPerfectDayStreakNotification
import com.dalrivo.technologies.Draleto.refactor.core.bases.Response
import com.dalrivo.technologies.Draleto.refactor.data.local.models.DailyRecord

class UpdatePerfectDayStreakUseCase(
    private val localSource: DailyRecordRepository2,
    private val remoteRepository: DailyRecordSync
) {
    /** The call form the plan's helpers use (perfectDayStreakUseCase(record)). */
    suspend operator fun invoke(dailyRecord: DailyRecord): Response<Boolean> = updateDidLoggedDays(dailyRecord)

    suspend fun updateDidLoggedDays(dailyRecord: DailyRecord): Response<Boolean> {
        return try {
            // With a null flag, both writes are skipped and the result is still Success(true).
            dailyRecord.mealProgress.didShowPerfectDayStreakNotification ?.let { value ->

                Log.d("UpdateDidLoggedDays", "value -> $value")

                // A failed local update is only logged; the remote update still runs
                try {
                    localSource.dailyRecordDao.updateDidShowPerfectDayStreakNotification(
                        dailyRecord.dailyRecordID,
                        value
                    )
                    Response.Success(true)
                } catch (e: Exception) {
                    Log.e("UpdateDailyRecord", "fail", e)
                    Response.Error(e)
                }


                // The dotted key targets the nested mealProgress field within the document.
                val updates = hashMapOf<String, Any?>(
                    "mealProgress.didShowPerfectDayStreakNotification" to value
                )

                val documentId = dailyRecord.fetchDailyRecordDocument()

                remoteRepository.updateDailyRecordField(
                    documentID = documentId,
                    data = updates,
                    dailyRecord = dailyRecord
                )

            }
            // Returned whenever no exception escapes, whatever the local write did.
            Response.Success(true)
        } catch (e: Exception) {
            // Only failures in the document lookup or the remote update reach here.
            Response.Error(e)
        }
    }
}
