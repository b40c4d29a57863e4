/*
 * Derives daily fasting windows from a user's preferred start and end times and checks a user's
 * fast list against them. computeWindowForDate does the window arithmetic, and currentWindow,
 * getFastingWindowOrDefault, computeFastingWindow and createDefaultFast all build on it. Stored
 * UTC times pass through toSystemZoneFromUtc before they are compared with nowMillis. The object
 * keeps no state, but its results depend on the clock, and computeFastingWindow can write into the
 * Fast it receives.
 */
package app.fasting.calc

import android.util.Log
import app.notifications4.addDays
import app.notifications4.addHours
import app.notifications4.convertToUtc
import app.notifications4.toSystemZoneFromUtc
import app.util2.nowMillis
import app.util.UnitConverter
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.User
import com.dalrivo.technologies.Draleto.refactor.ui.planTab.fastic.dataclass.Fast
import java.util.Calendar
import java.util.Date
import java.util.UUID
import kotlin.math.absoluteValue

object FastingCalculator {

    /**
     * Moves the preferred start's time of day onto the given date and onto the day before, then
     * adds the preferred length to each. Example: with 20:00 to 12:00 next day (16 h), a date at
     * 09:00 gets (previous day 20:00, 12:00), and a date at 14:00 gets (20:00, next day 12:00).
     */
    fun computeWindowForDate(date: java.util.Date, user: User): Pair<java.util.Date, java.util.Date> {
        val startFasting = user.preferences?.fastPreferences?.startTime?.let { it.toSystemZoneFromUtc() } ?: Date()
        val endFasting = user.preferences?.fastPreferences?.endTime?.let { it.toSystemZoneFromUtc() } ?: addHours(8, Date())
        // The absolute value keeps the length positive even when the stored end precedes the
        // stored start.
        val differenceBetweenStartAndEndDate = (endFasting.time - startFasting.time).absoluteValue

        val referenceDate = Calendar.getInstance().also { it.time = date }
        val fromDate = referenceDate.time

        // Only year and day of year are replaced, so the preferred start's hour, minute and second
        // stay.
        val startDate = Calendar.getInstance().also {
            it.timeInMillis = startFasting.time
            it[Calendar.YEAR] = referenceDate[Calendar.YEAR]
            it[Calendar.DAY_OF_YEAR] = referenceDate[Calendar.DAY_OF_YEAR]
        }
        val startFastingPreviousDate = Calendar.getInstance().also {
            it.timeInMillis = startFasting.time
            it[Calendar.YEAR] = referenceDate[Calendar.YEAR]
            it[Calendar.DAY_OF_YEAR] = referenceDate[Calendar.DAY_OF_YEAR]
            it.add(Calendar.DAY_OF_YEAR, -1)
        }
        val startDateAddEndFasting = Calendar.getInstance().also {
            it.timeInMillis = startDate.timeInMillis + differenceBetweenStartAndEndDate
        }

        val startFastingPreviousDateAddEndFasting = Calendar.getInstance().also {
            it.timeInMillis = startFastingPreviousDate.timeInMillis + differenceBetweenStartAndEndDate
        }

        // True when this date's window runs past midnight; only then can the previous day's window
        // still cover the date.
        val startAndEndStartAreDifferentDate = startDate.get(Calendar.DAY_OF_YEAR) != startDateAddEndFasting.get(Calendar.DAY_OF_YEAR)
        val startAndEndDate = if (startAndEndStartAreDifferentDate && startFastingPreviousDate.timeInMillis <= fromDate.time && startFastingPreviousDateAddEndFasting.timeInMillis >= fromDate.time) {
            Pair(startFastingPreviousDate.time, startFastingPreviousDateAddEndFasting.time)
        } else {
            when {
                // This day's window is already over, so startDate moves in place to the next day:
                // 08:00 to 16:00 with a date at 18:00 gives the next day's 08:00 to 16:00.
                startDateAddEndFasting.timeInMillis < fromDate.time -> {
                    startDate.add(Calendar.DAY_OF_YEAR, 1)
                    val startDateAddEndFasting2 = Calendar.getInstance().also {
                        it.timeInMillis = startDate.timeInMillis + differenceBetweenStartAndEndDate
                    }
                    Pair(startDate.time, startDateAddEndFasting2.time)
                }

                // Yields the same pair as the else branch; the two differ only in the printed
                // line.
                nowMillis() >= fromDate.time && !startAndEndStartAreDifferentDate -> {
                    val endDate = Calendar.getInstance().also {
                        it.timeInMillis = startDate.timeInMillis + differenceBetweenStartAndEndDate
                    }
                    println("newCalendarENdTime " + endDate.time)
                    Pair(startDate.time, endDate.time)
                }

                else -> {
                    val startDateAddEndFasting2 = Calendar.getInstance().also {
                        it.timeInMillis = startDate.timeInMillis + differenceBetweenStartAndEndDate
                    }
                    Pair(startDate.time, startDateAddEndFasting2.time)
                }
            }
        }
        return startAndEndDate
    }

    fun currentWindow(calculationService: FastingCalculator, user: User): Pair<Date, Date> {
        val date = Date()
        return calculationService.computeWindowForDate(date, user)
    }

    fun getFastingWindowOrDefault(user: User, fast: Fast?
    ): Pair<Date, Date> {
        // Without a fast, returns a window of equal length ending where the current one starts: a
        // current 20:00 to 12:00 window (16 h) gives (04:00, 20:00).
        return if (fast == null) {
            val nonNullableFast = currentWindow(calculationService = this, user)
            val fromDate = nonNullableFast.first
            val toDate = nonNullableFast.second
            val difference = toDate.time - fromDate.time
            val fastStartedSince = Date(fromDate.time - difference)
            val fastEndedSince = fromDate
            Pair(fastStartedSince, fastEndedSince)
        } else {
            computeFastingWindow(user, fast)
        }
    }

    // Pairs the last fast's finish time with the start of the next fasting window.
    fun computeFastingWindow(user:User,lastFasting: Fast
    ): Pair<Date, Date> {
        // A missing finish time is written into the caller's Fast as now.
        if(lastFasting.finishDateUTC == null){
            println("esta cagado")
            lastFasting.finishDateUTC = Date()
        }
        var fromDate = lastFasting.finishDateUTC!!.toSystemZoneFromUtc()
        // A finish later than now is clamped to now.
        if(fromDate.time > nowMillis()){
            println("No es mayor ")
            fromDate = Date()
        }
        var fastStartedSince = computeWindowForDate(fromDate,user).first
        // A window start before the finish has already gone by, so addDays(1, ...) moves it on to
        // the following day.
        if(fastStartedSince.time < fromDate.time){
            fastStartedSince = addDays(1,fastStartedSince)
        }
        // If that start has also passed, the start of the window for the present moment is used.
        // Example: finish 13:00 with a 20:00 to 12:00 preference gives (13:00, 20:00).
        val newStartDate =  nowMillis() >  fastStartedSince.time
        if(newStartDate){
            fastStartedSince= computeWindowForDate(Date(),user).first
            val dd =  "newStartDate "+ fastStartedSince.toString()
            println(dd)
        }
        var fastEndedSince = fromDate
        return Pair(fastEndedSince, fastStartedSince)
    }

    /** [formatHours] of a whole number of seconds, as the fast screens measure durations. */
    fun formatHours(seconds: Long): String = formatHours(seconds.toDouble())

    /**
     * The value is split by UnitConverter.secondsToHoursAndMinutes and both parts are truncated to
     * Int; a zero minute part is dropped, so 5 and 30 give "5 h 30 m" and 5 and 0 give "5 h".
     */
    fun formatHours(hours: Double): String {
        val (hour, minute) = UnitConverter.secondsToHoursAndMinutes(hours)
        val hourInt = hour.toInt()
        val minuteInt = minute.toInt()
        return if (minuteInt == 0)
            "$hourInt h"
        else "$hourInt h $minuteInt m"
    }

    /**
     * Builds a Fast for the current window with a random UUID and the window's start and end
     * converted to UTC.
     */
    fun createDefaultFast(user: User): Fast {
        val fastWindow = computeWindowForDate(Date(), user)
        return Fast(
            UUID.randomUUID().toString(),
            fastWindow.first.convertToUtc(),
            fastWindow.second.convertToUtc(),
            null,
            null,
            "none",
            null,
        )
    }

    /**
     * Skips fasts whose local start is still ahead and returns the latest start; a null list, an
     * empty one or one with only future starts gives null.
     */
    fun findLastFast(fasts: List<Fast>?): Fast? {
        val fastListFactored: MutableList<Fast?> = fasts?.filter { fast ->
            val fastStartUtcLocal = fast.startDateUTC.toSystemZoneFromUtc()
            nowMillis() >= fastStartUtcLocal.time
        }?.toMutableList() ?: mutableListOf()

        val lastFast = fastListFactored.maxByOrNull { fast ->
            fast?.startDateUTC!!.toSystemZoneFromUtc()
        }
        Log.d("fetchLastFast",lastFast.toString())
        return lastFast
    }

    /**
     * True only when some fast has started by now and no earlier than minStartDate. Preferences
     * and fastPreferences must be set when the list has entries, since both are read with !!.
     */
    fun hasFastInPreferredRange(user: User, fasts: List<Fast>?): Boolean {
        val fastStartedSinceLastFastOnwardsSelectedDate = fasts?.filter{
            nowMillis() >= it.startDateUTC.toSystemZoneFromUtc().time &&
                    user.preferences!!.fastPreferences!!.minStartDate.toSystemZoneFromUtc().time <= it.startDateUTC.toSystemZoneFromUtc().time
        }?.let { filteredList ->
            if (filteredList.isNotEmpty()) {
                filteredList.maxByOrNull { fast ->
                    fast.startDateUTC.toSystemZoneFromUtc()
                }
            } else {
                null
            }
        }

        return (fasts?.isNotEmpty() ?: false) && fastStartedSinceLastFastOnwardsSelectedDate != null
    }

    /**
     * True when no fast started between minStartDate and now and none has status "inProgress"; a
     * null or empty list gives true.
     */
    fun isEligibleForFirstFast(user: User, fasts: List<Fast>?): Boolean {
        val fastStartedSinceLastFastOnwardsSelectedDate = fasts?.all {
            it.startDateUTC.toSystemZoneFromUtc().time <= user.preferences!!.fastPreferences!!.minStartDate.toSystemZoneFromUtc().time ||
                    it.startDateUTC.toSystemZoneFromUtc().time >= nowMillis()
        } ?: true
        val hasInProgressFast = fasts?.findInProgressFast()
        return fastStartedSinceLastFastOnwardsSelectedDate && hasInProgressFast == null
    }
}
