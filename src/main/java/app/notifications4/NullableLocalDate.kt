package app.notifications4

import java.time.LocalDate
import java.util.Date

/** The local day of [date], or null for no date (ShareTemplateScreensKt's day cells pass a Date?). */
fun toLocalDate(date: Date?): LocalDate? = date?.let { DateUtils.toLocalDate(it) }
