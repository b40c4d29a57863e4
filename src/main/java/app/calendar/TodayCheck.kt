package app.calendar

import java.time.LocalDate

/** Whether [date] is today on the device's calendar; no date is never today. */
fun isToday(date: LocalDate?): Boolean = date == LocalDate.now()
