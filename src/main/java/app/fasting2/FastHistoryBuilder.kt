/*
 * Turns a list of completed fasts into chart rows for a fasting-history dashboard, one row per day
 * or per month depending on the selected range type. fetchHistory loads the current user, picks
 * the window start for the type and passes it to buildHistory. buildHistory filters fasts to that
 * window and groups them. For each group it computes the hours reached against the objective and a
 * circle colour, then pads the window with zero-hour rows for days or months without fasts.
 * formatLabel gives each row's day, weekday or month caption in the user's locale, and the two
 * type lists decide every branch.
 */
package app.fasting2

import android.content.Context
import android.util.Log
import androidx.core.content.ContextCompat
import app.obrilor.ComparatorFactory
import app.fasting.calc.DashboardFastingHistory
import app.fasting.calc.maxObjectiveHours
import app.fasting.calc.totalDuration
import app.notifications4.DateUtils
import app.notifications4.capitalize
import app.sync3.UserRepository2
import app.util2.Helpers
import app.util.UnitConverter
import com.dalrivo.technologies.Draleto.R
import com.dalrivo.technologies.Draleto.refactor.core.bases.Response
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.User
import com.dalrivo.technologies.Draleto.refactor.ui.planTab.fastic.dataclass.Fast
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

class FastHistoryBuilder(private val context: Context, private val userRepository: UserRepository2) {

    /**
     * Types charted one row per calendar day; buildHistory pads these from the window start
     * through today, or through the week end for the current-week type.
     */
    private val shortRangeTypes = listOf(
        "FASTING_HISTORY_7D",
        "FASTING_HISTORY_CURRENT_WEEK",
        "FASTING_HISTORY_ONE_MONTH"
    )

    /**
     * Types charted one row per calendar month, with durations and objectives averaged instead of
     * summed.
     */
    private val longRangeTypes = listOf(
        "FASTING_HISTORY_SIX_MONTH",
        "FASTING_HISTORY_MAX"
    )

    /**
     * Caption for one chart row in the user's language and country. The one-month type gets the
     * day of month and the other short types get a narrow weekday. Everything else, unknown types
     * included, gets the capitalized standalone short month name. Any exception while formatting
     * is logged and yields "M".
     */
    fun formatLabel(type: String, date: Date, user: User): String {
        return if (type in shortRangeTypes) {
            if (type == "FASTING_HISTORY_ONE_MONTH") {
                val country = user.country
                val language = user.language
                try {
                    SimpleDateFormat("dd", Locale(language, country)).format(date)
                } catch (e: Exception) {
                    Log.e("Error", "fail", e)
                    "M"
                }
            } else {
                val country = user.country
                val language = user.language
                try {
                    SimpleDateFormat("EEEEE", Locale(language, country)).format(date)
                } catch (e: Exception) {
                    Log.e("Error", "fail", e)
                    "M"
                }
            }
        } else {
            val country = user.country
            val language = user.language
            val monthLabel = try {
                SimpleDateFormat("LLL", Locale(language, country)).format(date)
            } catch (e: Exception) {
                Log.e("Error", "fail", e)
                "M"
            }
            monthLabel.capitalize()
        }
    }

    fun buildHistory(
        startDateLimit: Date,
        completed: ArrayList<Fast>,
        type: String,
        user: User,
        lastFast: Date
    ): ArrayList<DashboardFastingHistory> {
        val calendar = Calendar.getInstance()
        val historyList = ArrayList<DashboardFastingHistory>()

        // Only fasts whose start, shifted from UTC into the device zone, falls at or after the
        // window start are charted; fetchHistory has already dropped fasts starting after today.
        val filtered = completed.filter {
            DateUtils.toSystemZoneFromUtc(it.startDateUTC) >= startDateLimit
        }

        val grouped = when {
            type in shortRangeTypes -> filtered.groupBy {
                DateUtils.startOfDay(DateUtils.toSystemZoneFromUtc(it.startDateUTC)).toString()
            }

            // Month keys are the string of a (month index, year) pair, so the same month in two
            // years stays apart; Calendar months count from 0.
            type in longRangeTypes -> filtered.groupBy {
                calendar.time = DateUtils.toSystemZoneFromUtc(it.startDateUTC)
                Pair(calendar.get(Calendar.MONTH), calendar.get(Calendar.YEAR)).toString()
            }

            else -> filtered.groupBy {
                DateUtils.startOfDay(DateUtils.toSystemZoneFromUtc(it.startDateUTC)).toString()
            }
        }

        // groupBy never yields an empty group, so the minOf and maxOf calls and the division by
        // fasts.size below always have at least one fast.
        for ((key, fasts) in grouped) {
            val totalDurationSeconds =
                if (type in shortRangeTypes) {
                    totalDuration(fasts)
                } else if (type in longRangeTypes) {
                    // Monthly rows show the average per fast, not the sum: two fasts with
                    // durations 10 and 20 give 15. A missing duration counts as 0 but still adds
                    // to the count.
                    fasts.sumOf { it.duration ?: 0.0 } / fasts.size
                } else {
                    totalDuration(fasts)
                }

            val minFastDate = fasts.minOf { DateUtils.toSystemZoneFromUtc(it.startDateUTC) }

            // The row ends at the latest finish, falling back to the planned end date for a fast
            // with no finish date.
            val maxFastDate = fasts.maxOf {
                DateUtils.toSystemZoneFromUtc(it.finishDateUTC ?: it.endDateUTC)
            }

            val hoursObjectives = if (type in shortRangeTypes) {
                fasts.maxObjectiveHours()
            } else if (type in longRangeTypes) {
                val fastsGroupByStart = fasts.groupBy {
                    DateUtils.startOfDay(DateUtils.toSystemZoneFromUtc(it.startDateUTC)).toString()
                }

                // The monthly objective is averaged over days, with each day taking its largest
                // fetchObjectiveHours. For example, a day with objectives 16 and 18 and another
                // day with 14 give (18 + 14) / 2 = 16.
                fastsGroupByStart.values.sumOf { dailyFasts ->
                    dailyFasts.maxOf { it.fetchObjectiveHours() }.toDouble()
                } / fastsGroupByStart.size
            } else {
                fasts.maxObjectiveHours()
            }

            val durationInHours = Fast.toHours(totalDurationSeconds)

            // The circle uses the primary colour only when the hours reached meet or exceed the
            // objective. For monthly rows this compares an average duration with an average
            // objective.
            val daysGoalColor =
                if (durationInHours >= hoursObjectives) R.color.colorPrimary else R.color.graySelector

            // The row is labelled and dated by the earliest start in its group.
            val dayLabelText = formatLabel(type, minFastDate, user)

            println("startDate -> $minFastDate , hoursObjective -> $hoursObjectives")

            val time = UnitConverter.secondsToHoursAndMinutes(totalDurationSeconds)

            historyList.add(
                DashboardFastingHistory(
                    startDate = minFastDate,
                    hoursComplete = UnitConverter.round(durationInHours),
                    finishDate = maxFastDate,
                    colorCircle = ContextCompat.getColor(context, daysGoalColor),
                    dayLabelText = dayLabelText,
                    selectedType = type,
                    hours = time.first,
                    minutes = time.second
                )
            )
        }

        // The padding loops below look rows up by date rather than by position. Only the branch
        // for types in neither list returns this comparator order as is.
        val historyListSorted = historyList.sortedWith(ComparatorFactory.compareDashboardListFastHistory()).toMutableList()
        val filedListHistory = ArrayList<DashboardFastingHistory>()
        // When no fast falls in the window, the result is an empty list rather than a set of zero
        // placeholders.
        if (historyListSorted.isNotEmpty()) {
            if (type in shortRangeTypes) {
                // Walks one day at a time from the window start through the end day inclusive,
                // adding the matching row or a grey zero-hour placeholder. The 7-day type gives
                // seven rows ending today. For the current week, days after today up to the week
                // end also get placeholders.
                var currentDay = startDateLimit
                val nextDay = if (type == "FASTING_HISTORY_CURRENT_WEEK") DateUtils.getWeekEnd(Date()) else Helpers.today()
                while (DateUtils.startOfDay(currentDay) <= DateUtils.startOfDay(nextDay)) {
                    // Both sides go through startOfDay, the same normalisation used for the daily
                    // grouping key, so a grouped row matches its day.
                    val item = historyListSorted.firstOrNull { DateUtils.startOfDay(it.startDate) == DateUtils.startOfDay(currentDay) }
                    if (item != null) {
                        filedListHistory.add(item)
                    } else {
                        filedListHistory.add(
                            DashboardFastingHistory(
                                startDate = DateUtils.startOfDay(currentDay),
                                hoursComplete = 0.0,
                                finishDate = DateUtils.startOfDay(currentDay),
                                colorCircle = ContextCompat.getColor(context, R.color.graySelector),
                                dayLabelText = formatLabel(type, DateUtils.startOfDay(currentDay), user),
                                selectedType = type,
                                hours = 0,
                                minutes = 0
                            )
                        )
                    }
                    currentDay = DateUtils.addDays(1, currentDay)
                }
            } else if (type in longRangeTypes) {

                val groupDate = Calendar.getInstance()

                // Six-month charts start at the window's month. The max chart starts at the later
                // of the window start and lastFast, which fetchHistory sets to the earliest fast
                // start, so no empty months appear before the first fast.
                if (type == "FASTING_HISTORY_SIX_MONTH") {
                    groupDate.time = DateUtils.startOfDay(startDateLimit)
                } else {
                    groupDate.time =
                        if (DateUtils.startOfDay(startDateLimit) >= DateUtils.startOfDay(lastFast)) DateUtils.startOfDay(startDateLimit)
                        else DateUtils.startOfDay(lastFast)
                }

                // Both cursors are moved to the first of their month, so the loop counts whole
                // months from the start month through the current month inclusive.
                groupDate.set(Calendar.DAY_OF_MONTH, 1)
                val endDate = Calendar.getInstance()
                endDate.time = DateUtils.startOfDay(Date())
                endDate.set(Calendar.DAY_OF_MONTH, 1)

                val array = Calendar.getInstance()
                // Each row's start is moved to the first of its month in the reused calendar and
                // compared with the cursor. A six-month window therefore yields six rows whether
                // or not each month had fasts.
                while (groupDate.time <= endDate.time) {

                    val item = historyListSorted.firstOrNull {
                        array.time = DateUtils.startOfDay(it.startDate)
                        array.set(Calendar.DAY_OF_MONTH, 1)
                        (array.time == groupDate.time)
                    }

                    if (item != null) {
                        filedListHistory.add(item)
                    } else {
                        filedListHistory.add(
                            DashboardFastingHistory(
                                startDate = DateUtils.startOfDay(groupDate.time),
                                hoursComplete = 0.0,
                                finishDate = DateUtils.startOfDay(groupDate.time),
                                colorCircle = ContextCompat.getColor(context, R.color.graySelector),
                                dayLabelText = formatLabel(type, DateUtils.startOfDay(groupDate.time), user),
                                selectedType = type,
                                hours = 0,
                                minutes = 0
                            )
                        )
                    }

                    // Calendar.add carries into the year, so December advances to January.
                    groupDate.add(Calendar.MONTH, 1)
                }

            } else {
                // Types in neither list return the sorted rows unpadded.
                filedListHistory.addAll(historyListSorted)
            }
        }
        return filedListHistory
    }

    /**
     * A missing user throws at the !!. Like any other exception inside, it comes back as
     * Response.Error. An empty input list returns an empty success before any date work, and an
     * unknown type also yields an empty success.
     */
    suspend fun fetchHistory(selectedHistoryType: String, completedFast: ArrayList<Fast>): Response<Any?> {
        try {
            val user = userRepository.getCurrentUser()!!
            if (completedFast.isEmpty()) {
                return Response.Success(emptyList<DashboardFastingHistory>())
            }

            val todayDate = DateUtils.startOfDay(Date())

            // Fasts starting on a later day than today are dropped before building; lastFast below
            // still reads the unfiltered list.
            val list = completedFast.filterTo(ArrayList()) {
                DateUtils.startOfDay(DateUtils.toSystemZoneFromUtc(it.startDateUTC)) <= DateUtils.startOfDay(Date())
            }

            // This is the earliest start among all completed fasts. buildHistory uses it so the
            // max chart begins no earlier than the first fast's month.
            val lastFast: Date =
                completedFast.minOf { DateUtils.toSystemZoneFromUtc(it.startDateUTC) }

            return when (selectedHistoryType) {
                "FASTING_HISTORY_7D" -> {
                    // Going back 6 days gives a 7-day window that includes today.
                    val startDate = DateUtils.addDays(-6, todayDate)
                    Response.Success(buildHistory(startDate, list, selectedHistoryType, user, lastFast))
                }

                "FASTING_HISTORY_CURRENT_WEEK" -> {
                    // Steps back getDayIndex minus 1 days, so a day index of 1 stays on today and
                    // an index of 3 lands two days earlier.
                    val startOfWeek =
                        DateUtils.subtractDays(DateUtils.getDayIndex(todayDate) - 1, todayDate)
                    Response.Success(buildHistory(startOfWeek, list, selectedHistoryType, user, lastFast))
                }

                "FASTING_HISTORY_ONE_MONTH" -> {
                    // 29 days back plus today is a 30-day window.
                    val startDate = DateUtils.addDays(-29, todayDate)
                    Response.Success(buildHistory(startDate, list, selectedHistoryType, user, lastFast))
                }

                "FASTING_HISTORY_SIX_MONTH" -> {
                    val today = Calendar.getInstance()
                    // Calendar.getInstance returns a lenient calendar, so when the month index is
                    // below 5 the negative month rolls back into the previous year.
                    today.set(
                        Calendar.MONTH,
                        today.get(Calendar.MONTH) - 5
                    ) // Resta 5 meses a la fecha actual
                    today.set(Calendar.DAY_OF_MONTH, 1) // Primer día del mes
                    val firstDayFiveMonthsAgo = today.time
                    Response.Success(buildHistory(
                        firstDayFiveMonthsAgo,
                        list,
                        selectedHistoryType,
                        user,
                        lastFast
                    ))

                }

                "FASTING_HISTORY_MAX" -> {
                    val today = Calendar.getInstance()
                    // 35 months back plus the current month allows at most 36 monthly rows;
                    // buildHistory may start later, at the first fast's month.
                    today.set(Calendar.MONTH, today.get(Calendar.MONTH) - 35)
                    today.set(Calendar.DAY_OF_MONTH, 1) // Primer día del mes
                    val firstDayFiveMonthsAgo = today.time
                    Response.Success(buildHistory(
                        firstDayFiveMonthsAgo,
                        list,
                        selectedHistoryType,
                        user,
                        lastFast
                    ))
                }

                else -> Response.Success(emptyList<DashboardFastingHistory>())
            }
        } catch (e: Exception) {
            return Response.Error(e)
        }
    }
}
