package dateutils

import java.time.LocalDate
import java.time.ZoneId
import java.util.Calendar
import java.util.Date

/**
 * Day checks that the meal-plan calendar (app.mealplan2.MealPlanCalendar) reads on its days, in
 * the device's time zone.
 */

/** Whether this day is tomorrow or later (the calendar scrolls to the first such day). */
fun LocalDate.isTomorrowOrAfter(): Boolean = !isBefore(LocalDate.now().plusDays(1))

/** The start of this day in epoch millis, to compare with todayMillis() (days before today are past). */
val LocalDate.time: Long
    get() = atStartOfDay(ZoneId.systemDefault()).toInstant().toEpochMilli()

/** The day of the month (1-31) of this date, as the calendar's day cell shows it. */
val Date.dayOfMonth: Int
    get() = Calendar.getInstance().apply { time = this@dayOfMonth }.get(Calendar.DAY_OF_MONTH)
