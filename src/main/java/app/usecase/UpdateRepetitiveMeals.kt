/*
 * Launches a sync for the start of the given day, then one for each day from today through the
 * last record's real registration day. It returns Success(true), or the thrown exception as
 * Response.Error.
 */
package app.usecase

import com.google.common.reflect.g0
import com.dalrivo.technologies.Draleto.refactor.core.bases.Response
import app.dailyrecord3.DailyRecordRepository
import app.notifications4.DateUtils
import java.util.Calendar
import java.util.Date
import app.sync3.DailyRecordSync

class UpdateRepetitiveMeals(
    val dataSource: DailyRecordRepository,
    val database: DailyRecordSync,
) {


    suspend operator fun invoke(date: Date): Response<Boolean> {
        try {
            val lastRecordHistory = dataSource.getLastRecord()

            val calendarFrom = Calendar.getInstance()
            calendarFrom.time = DateUtils.startOfDay(Date())
            database.launchSync(DateUtils.startOfDay(date), "update_repetitive_meals_in_daily_record_collection")
            // Both sides are taken at the start of the day, so the last day is included. If the
            // last record is two days ahead, three days are synced. If it is before today, only
            // the given date is synced.
            while (calendarFrom.time <= DateUtils.startOfDay(lastRecordHistory.fetchRealRegistrationDate())) {
                database.launchSync(calendarFrom.time, "update_repetitive_meals_in_daily_record_collection")
                calendarFrom.add(Calendar.DAY_OF_MONTH, 1)
            }
            return Response.Success(true)
        } catch (e: Exception) {
            return Response.Error(e)
        }
    }
}
