package app.meal.ui

import androidx.compose.material3.SelectableDates
import java.time.Instant
import java.time.LocalDate
import java.time.ZoneOffset

/**
 * The days the plan export's end-date picker offers (PlanExportScreenKt): today and the days after it. The
 * picker counts days in UTC milliseconds, so each is read as a UTC day and compared with today's local date.
 * Guess: an export ends on a planned day, and plans run from today on.
 */
class EndDateSelectableDates : SelectableDates {
    override fun isSelectableDate(utcTimeMillis: Long): Boolean {
        val day = Instant.ofEpochMilli(utcTimeMillis).atZone(ZoneOffset.UTC).toLocalDate()
        return !day.isBefore(LocalDate.now())
    }

    override fun isSelectableYear(year: Int): Boolean = year >= LocalDate.now().year
}
