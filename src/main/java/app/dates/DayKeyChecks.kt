package app.dates

import app.notifications4.DateUtils
import java.util.Date

/**
 * Whether [dayKey], a day key as DateUtils.dayKey gives it (yyyy-MM-dd), is the current day; the
 * progress calendar's week row (CalendarWeekItem) draws that cell as today.
 */
fun isToday(dayKey: String): Boolean = dayKey == DateUtils.dayKey(Date())
