package app.planner

import app.dates.calendarThreadLocal
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import java.util.Calendar
import java.util.Date

/** The planner's week code "<week>_<year>": a week that straddles New Year belongs to the year it is numbered in. */
class DateFormatterTest {

    private val calendar = calendarThreadLocal.get()!!
    private val firstDay = calendar.firstDayOfWeek
    private val minimalDays = calendar.minimalDaysInFirstWeek

    // ISO weeks, as a device in Spain counts them: week 1 is the first with four days of the new year.
    @Before
    fun isoWeeks() {
        calendar.firstDayOfWeek = Calendar.MONDAY
        calendar.minimalDaysInFirstWeek = 4
    }

    @After
    fun restore() {
        calendar.firstDayOfWeek = firstDay
        calendar.minimalDaysInFirstWeek = minimalDays
    }

    private fun date(year: Int, month: Int, day: Int): Date =
        Calendar.getInstance().apply { clear(); set(year, month, day, 12, 0) }.time

    @Test
    fun weekCodeTakesTheYearOfTheWeek() {
        assertEquals("24_2024", DateFormatter.formatWeekYear(date(2024, Calendar.JUNE, 12)))
        // Friday 1 January 2021 is in week 53 of 2020.
        assertEquals("53_2020", DateFormatter.formatWeekYear(date(2021, Calendar.JANUARY, 1)))
        // Monday 30 December 2024 starts week 1 of 2025.
        assertEquals("1_2025", DateFormatter.formatWeekYear(date(2024, Calendar.DECEMBER, 30)))
    }
}
