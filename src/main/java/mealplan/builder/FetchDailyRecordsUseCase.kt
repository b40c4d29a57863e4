/*
 * Loads the daily records for a date range and, if some of those days have no meals, fetches those
 * days again and rereads the range. fetchBetweenDates reads the stored records and pads gaps with
 * DailyRecord.fillEmptyDailyRecords. It then calls AppHelpers.fetchDailyRecord for each day whose
 * meals give an empty result through g_2.h0, and returns a second read of the range. invoke
 * supplies the range from the start of today to six days later. A failed first read is returned as
 * an error, while a failed second read becomes an empty success.
 */
package mealplan.builder

import app.dailyrecord2.AppHelpers
import app.meal2.SessionStore
import app.migrations.AppPreferences
import app.sync3.DailyRecordRepository2
import com.facebook.appevents.g_2
import com.dalrivo.technologies.Draleto.refactor.core.bases.Response
import com.dalrivo.technologies.Draleto.refactor.data.local.models.DailyRecord
import app.notifications4.DateUtils
import java.util.Date

class FetchDailyRecordsUseCase(
    private val mealPlanRepository: DailyRecordRepository2,
    private val mealRepository: SessionStore,
    private val sharedPreferencesDraleto: AppPreferences
) {
    /**
     * fillSchedule only sets the descending order of both reads; it does not decide whether gaps
     * are filled.
     */
    suspend fun fetchBetweenDates(
        startDate: Date,
        endDate: Date,
        fillSchedule: Boolean
    ): Response<List<DailyRecord>> {
        return try {
            val dailyRecords = mealPlanRepository.fetchDailyRecordsBetweenDates(
                descending = fillSchedule,
                startDate = startDate,
                endDate = endDate
            )
            when (dailyRecords) {
                is Response.Success -> {
                    // An empty first read returns at once, so nothing is padded or fetched again,
                    // even when every day in the range is missing.
                    if (dailyRecords.data.isEmpty()) {
                        return Response.Success(emptyList<DailyRecord>())
                    }
                    val tomorrowDailyRecord = mealPlanRepository.getDailyRecordForDate(
                        date = Date()
                    )
                    val tmrDailyRecord = when (tomorrowDailyRecord) {
                        is Response.Success -> tomorrowDailyRecord.data
                        is Response.Error -> null
                    }
                    // Padding needs the loaded user. A null from loadUser() throws through the !!,
                    // and the catch turns it into Response.Error.
                    var dailyRecordWithEmpty = DailyRecord.fillEmptyDailyRecords(
                        dailyRecords = dailyRecords.data,
                        startDate = startDate,
                        endDate = endDate,
                        user = mealRepository.loadUser()!!,
                        context = null
                    )

                    val emptyDailyRecords = dailyRecordWithEmpty.filter {
                        g_2.h0(it.mealProgress.meals).isEmpty()
                    }
                    // When every day already has meals, the padded list is returned, including any
                    // records that fillEmptyDailyRecords added.
                    if (emptyDailyRecords.isEmpty()) {
                        return Response.Success(dailyRecordWithEmpty)
                    }
                    // Each empty day is fetched by its realRegistrationDate, with one call per
                    // day, in list order.
                    emptyDailyRecords.forEach { dailyRecord ->
                        AppHelpers.fetchDailyRecord(
                            dailyRecordRepository = mealPlanRepository,
                            date = dailyRecord.realRegistrationDate,
                            reference = "meal_plan_builder_fetch_between_dates_fill_empty_daily_records"
                        )
                    }

                    // The second read returns stored records only, without the earlier padding, so
                    // days that are still missing stay absent from the result.
                    val recordsAfterHit = mealPlanRepository.fetchDailyRecordsBetweenDates(
                        descending = fillSchedule,
                        startDate = startDate,
                        endDate = endDate
                    )
                    when (recordsAfterHit) {
                        is Response.Success -> {
                            return Response.Success(recordsAfterHit.data)
                        }

                        is Response.Error -> {
                            // A failed second read is reported as an empty success rather than as
                            // an error.
                            return Response.Success(emptyList<DailyRecord>())
                        }
                    }
                }

                is Response.Error -> {
                    // The failure from the first read is passed through unchanged.
                    return Response.Error(dailyRecords.failure)
                }
            }
        } catch (exception: Exception) {
            Response.Error(exception)
        }
    }

    /**
     * Guess: the planner's refresh (CalendarViewModel.refreshPlan) reads the records of this week, today and
     * the six days after it, through [fetchBetweenDates]; [fillSchedule] is its descending flag.
     */
    suspend operator fun invoke(fillSchedule: Boolean): Response<List<DailyRecord>> {
        // The start is DateUtils.startOfDay of the current time, and the end is addDays(6, today),
        // six days after that start.
        val today = DateUtils.startOfDay(Date())
        return fetchBetweenDates(today, DateUtils.addDays(6, today), fillSchedule)
    }
}
