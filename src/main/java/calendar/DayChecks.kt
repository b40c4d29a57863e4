package calendar

import utils.toDayString
import java.time.LocalDate
import java.util.Date

/** Whether [day], a day string as [toDayString] gives it, is the current day. */
fun isToday(day: String): Boolean = day == toDayString(Date())

/** Whether this date is the current day in the device's time zone. */
fun LocalDate.isToday(): Boolean = this == LocalDate.now()
