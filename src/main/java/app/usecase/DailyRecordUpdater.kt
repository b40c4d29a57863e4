package app.usecase

import app.sync3.DailyRecordSync
import app.calories.ui.refreshDailyRecord
import com.dalrivo.technologies.Draleto.refactor.core.bases.Response
import java.util.Date
import com.dalrivo.technologies.Draleto.refactor.data.local.models.DailyRecord

class DailyRecordUpdater(
    private val service: DailyRecordSync
) {
    /**
     * Success is rewrapped as a new Response.Success with the same data; errors pass through and
     * exceptions become Response.Error.
     */
    suspend fun updateDailyRecord(date: Date): Response<Boolean> {
        return try {
            val response = service.refreshDailyRecord(
                date,
                source = "update_daily_record_for_real_time_changes"
            )

            when (response) {
                is Response.Success -> {
                    Response.Success(response.data)
                }

                else -> response
            }
        } catch (e: Exception) {
            Response.Error(e)
        }
    }

    /**
     * Brings [dailyRecord]'s day up to date ([updateDailyRecord] of its registration date), as
     * CalendarViewModel.saveDailyRecord calls it after every save of a day.
     */
    suspend operator fun invoke(dailyRecord: DailyRecord): Response<Boolean> =
        updateDailyRecord(dailyRecord.realRegistrationDate)
}
