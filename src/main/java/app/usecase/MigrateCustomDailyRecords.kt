/*
 * Launches one sync per given record, for the start of its real registration day under a fixed
 * migration tag, and returns Success(true) or the thrown exception as Response.Error.
 */
package app.usecase

import com.google.common.reflect.g0
import com.dalrivo.technologies.Draleto.refactor.core.bases.Response
import com.dalrivo.technologies.Draleto.refactor.data.local.models.DailyRecord
import app.notifications4.DateUtils
import app.sync3.DailyRecordSync

class MigrateCustomDailyRecords(
    val database: DailyRecordSync,
) {
    suspend operator fun invoke(records: List<DailyRecord>): Response<Boolean> {
        return try {
            // Records on the same day each launch their own sync, and an empty list launches none
            // and still succeeds.
            records.forEach { dailyRecord ->
                val date = DateUtils.startOfDay(dailyRecord.realRegistrationDate)
                database.launchSync(date, "migrate_custom_daily_records_real_time")
            }
            Response.Success(true)
        } catch (e: Exception) {
            Response.Error(e)
        }
    }
}
