package app.planner

import app.dates.calendarThreadLocal
import java.util.Calendar
import java.util.Date

object DateFormatter {
    /**
     * Returns "<week>_<year>" with no zero padding, so week 3 starts with "3_".
     */
    fun formatWeekYear(registrationDate: Date): String {
        // The per-thread instance is reused and its time overwritten on every call.
        val calendar = calendarThreadLocal.get()!!
        calendar.time = registrationDate
        var weekOfYear = calendar.get(Calendar.WEEK_OF_YEAR)
        val month = calendar.get(Calendar.MONTH)
        var year = calendar.get(Calendar.YEAR)

        // Weeks that straddle the new year belong to the year of the week, not of the date
        if (month == Calendar.JANUARY && weekOfYear >= 52) year--
        else if (month == Calendar.DECEMBER && weekOfYear == 1) year++

        return buildString(8) { append(weekOfYear); append('_'); append(year) }
    }
}
