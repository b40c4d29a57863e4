// Day helpers and date labels called as DateUtils members by the progress charts and the weight
// use case; written as extensions of the object so that DateUtils.kt (a listed file) keeps its lines.
package app.notifications4

import android.content.Context
import java.text.SimpleDateFormat
import java.time.LocalDate
import java.time.format.DateTimeFormatter
import java.util.Calendar
import java.util.Date
import java.util.Locale

private fun languageLocale(language: String?, country: String? = null): Locale =
    if (country.isNullOrEmpty()) Locale((language ?: "en").lowercase())
    else Locale((language ?: "en").lowercase(), country.uppercase())

/** The local start of [date]'s day, as the progress selection keeps selected days (one per day). */
fun DateUtils.toLocalDay(date: Date): Date = startOfDay(date)

/** [date] without hours and minutes (the weight use case's "normalizar la fecha"). */
fun DateUtils.normalizeDate2(date: Date): Date = startOfDay(date)

/** Short day name and day of month of [date] in [language] ("Mon 5", "lun 5"): a chart range's first day. */
fun DateUtils.formatDayNameWithNumber(language: String?, date: LocalDate): String =
    DateTimeFormatter.ofPattern("EEE d", languageLocale(language)).format(date)

/** Month name and year of [date] ("March 2026") in the user's language and country. */
fun DateUtils.getMonthYear(date: Date, country: String?, language: String?): String =
    SimpleDateFormat("LLLL yyyy", languageLocale(language, country)).format(date)

/** Short day name of [date] in the language of [context] ("Mon"): the week chart's axis label. */
fun DateUtils.getCalendarDayName(date: Date, context: Context): String =
    getShortDayName(Calendar.getInstance().apply { time = date }.get(Calendar.DAY_OF_WEEK), context)
