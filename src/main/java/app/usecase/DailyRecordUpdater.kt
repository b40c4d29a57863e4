package app.usecase

import app.sync3.DailyRecordSync
import app.calories.ui.refreshDailyRecord
import com.dalrivo.technologies.Draleto.refactor.core.bases.Response
import com.dalrivo.technologies.Draleto.refactor.data.local.models.DailyRecord
import java.util.Date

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
     * Updates the day of [dailyRecord] ([updateDailyRecord] for its realRegistrationDate), as
     * CalendarViewModel.saveDailyRecord calls it after a local save (guess: the day is read back
     * by its date).
     */
    suspend operator fun invoke(dailyRecord: DailyRecord): Response<Boolean> =
        updateDailyRecord(dailyRecord.realRegistrationDate)
}
