package app.meal.ui

import java.time.LocalDate
import java.time.format.DateTimeFormatter
import java.util.Locale

/** This day written with [pattern] (a java.time pattern, e.g. dateutils.DatePatterns.FULL_DATE) in the device's locale. */
fun LocalDate.formatDate(pattern: String): String =
    format(DateTimeFormatter.ofPattern(pattern, Locale.getDefault()))
