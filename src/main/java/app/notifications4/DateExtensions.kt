package app.notifications4

import java.text.SimpleDateFormat
import java.time.LocalDate
import java.util.Calendar
import java.util.Date
import java.util.Locale

// The DateUtils day helpers as extensions; the @JvmName overloads are the call form with the
// receiver as first argument.

fun Date.startOfDay(): Date = DateUtils.startOfDay(this)

@JvmName("startOfDayOf")
fun startOfDay(date: Date): Date = DateUtils.startOfDay(date)

val Date.startOfDay: Date
    @JvmName("startOfDayValue") get() = DateUtils.startOfDay(this)

fun Date.endOfDay(): Date = DateUtils.endOfDay(this)

@JvmName("endOfDayOf")
fun endOfDay(date: Date): Date = DateUtils.endOfDay(date)

val Date.endOfDay: Date
    @JvmName("endOfDayValue") get() = DateUtils.endOfDay(this)

/** [date] moved by this many days. */
fun Int.addDays(date: Date): Date = DateUtils.addDays(this, date)

@JvmName("addDaysOf")
fun addDays(days: Int, date: Date): Date = DateUtils.addDays(days, date)

fun Date.normalizeDate(): Date = DateUtils.startOfDay(this)

@JvmName("normalizeDateOf")
fun normalizeDate(date: Date): Date = DateUtils.startOfDay(date)

fun Date.convertToUtc(): Date = DateUtils.convertToUtc(this)

@JvmName("convertToUtcOf")
fun convertToUtc(date: Date): Date = DateUtils.convertToUtc(date)

/** Every day start from [start] to [end], both included ([DateUtils.getDatesInRange]). */
fun getDatesInRange(start: Date, end: Date): List<Date> = DateUtils.getDatesInRange(start, end)

fun Date.toSystemZoneFromUtc(): Date = DateUtils.toSystemZoneFromUtc(this)

/** [toSystemZoneFromUtc], under the name that the template parser calls it by (a template's dateUTC back to the local day). */
fun Date.toLocalDateTimeFromJava(): Date = DateUtils.toSystemZoneFromUtc(this)

@JvmName("toSystemZoneFromUtcOf")
fun toSystemZoneFromUtc(dateUtc: Date): Date = DateUtils.toSystemZoneFromUtc(dateUtc)

fun Date.toDayKey(): String = DateUtils.toDayKey(this)

/**
 * The day of this date as a Date at its start (the plan calendar's day key as a date): the meal-plan
 * week header compares these, counts the days between them and converts them to UTC.
 */
fun Date.toDateKey(): Date = DateUtils.startOfDay(this)

fun Date.isToday(): Boolean = DateUtils.isToday(this)

fun subtractDays(days: Int, date: Date): Date = DateUtils.subtractDays(days, date)

fun Date.toLocalDate(): LocalDate = DateUtils.toLocalDate(this)

fun Date.toLocalDate2(): LocalDate = DateUtils.toLocalDate(this)

@JvmName("toLocalDate2Of")
fun toLocalDate2(date: Date): LocalDate = DateUtils.toLocalDate(date)

fun Date.daysBetween(other: Date): Int = DateUtils.daysBetween(this, other)

@JvmName("daysBetweenOf")
fun daysBetween(from: Date, to: Date): Int = DateUtils.daysBetween(from, to)

fun Date.truncateToDay(): Date = DateUtils.startOfDay(this)

@JvmName("truncateToDayOf")
fun truncateToDay(date: Date): Date = DateUtils.startOfDay(date)

fun Date.toDateOnly(): Date = DateUtils.startOfDay(this)

fun Date.toStartOfDay(): Date = DateUtils.startOfDay(this)

/** "dd-MM-yyyy", the day format the weights are stored with. */
fun Date.fetchDateWithFormatddMMyyyy(): String = java.text.SimpleDateFormat("dd-MM-yyyy", java.util.Locale.US).format(this)

/** The day as the coach's records keep it, "yyyy-MM-dd" (the form of [toDayKey]). */
fun Date.toFormattedDateString(): String = DateUtils.toDayKey(this)

/** A "dd-MM-yyyy" day (see [fetchDateWithFormatddMMyyyy]) in the form of [Date.toFormattedDateString]; other text is kept. */
fun String.toFormattedDateString(): String =
    runCatching { java.text.SimpleDateFormat("dd-MM-yyyy", java.util.Locale.US).parse(this)!!.toFormattedDateString() }.getOrDefault(this)

@JvmName("addHoursOf")
fun addHours(hours: Int, date: Date): Date = DateUtils.addHours(hours, date)

fun android.content.Context.formatTimeWithDay(language: String?, date: Date): String =
    DateUtils.formatTimeWithDay(this, language, date)

@JvmName("formatTimeWithDayOf")
fun formatTimeWithDay(context: android.content.Context, language: String?, date: Date): String =
    DateUtils.formatTimeWithDay(context, language, date)

/** Medium date ("Mar 5, 2026") of [date] for a user of [country], in the language of [context]. */
fun formatDayMonthYear(context: android.content.Context, country: String?, date: Date): String =
    DateUtils.formatDateLocale(date, country, context.resources.configuration.locales[0].language)

/** [DateUtils.parseFlexibleDate] of this text. */
fun String.parseFlexibleDate(): Date = DateUtils.parseFlexibleDate(this)

/** The start of this date's day (the date without its time of day). */
fun Date.toDayPrecision(): Date = DateUtils.startOfDay(this)

fun Date.getWeekBounds(): Pair<Date, Date> = DateUtils.getWeekBounds(this)

/** The start of this date's day, so that day-by-day comparisons are on whole days. */
fun Date.normalized(): Date = DateUtils.startOfDay(this)

/** This date's time of day in the 12-hour form, such as "07:30 PM". */
fun Date.formatTime12h(): String = SimpleDateFormat("hh:mm a", Locale.getDefault()).format(this)

/** [DateUtils.formatDateTime] of this date, the form the preferences store sync times in. */
fun Date.formatDateTime(): String = DateUtils.formatDateTime(this)

/** Start of this date's day (00:00:00.000 local time). */
fun Date.startOfDayInTime(): Date = DateUtils.startOfDay(this)

/** End of this date's day (23:59:59.999 local time). */
fun Date.endOfDayInTime(): Date = DateUtils.endOfDay(this)

/** This date with its time of day cleared. */
fun Date.clearTime(): Date = DateUtils.startOfDay(this)

/** The last moment of this date's day, the closing bound of a day range query. */
fun Date.toRangeEnd(): Date = DateUtils.endOfDay(this)

fun Date.toUtc(): Date = DateUtils.convertToUtc(this)

/** Days from this date to [other], as [DateUtils.daysBetween] counts them. */
fun Date.logDaysDiff(other: Date): Int = DateUtils.daysBetween(this, other)

/** The Calendar.DAY_OF_WEEK value (1 = Sunday ... 7 = Saturday) of [date]. */
fun getDayOfWeekIndex(date: Date): Int = DateUtils.getDayOfWeekIndex(date)

fun incrementDate(days: Int, date: Date): Date = DateUtils.addDays(days, date)

fun LocalDate.toDate(): Date = DateUtils.toDate(this)

/**
 * The start of this date's day, as [DateUtils.toDate] gives it; PastMealReplaceAction passes a
 * meal's registration date through it to the past-meal replace (guess: the day start is meant,
 * as the Date form of DateUtils.toDate is).
 */
fun Date.toDate(): Date = DateUtils.toDate(this)

/** A calendar at this date, for FasticMainFragment's elapsed-time text. */
fun Date.toCalendar(): Calendar = Calendar.getInstance().also { it.time = this }

/** A UTC timestamp in milliseconds as a date in the system zone. */
fun Long.toAdjustedDate(): Date = DateUtils.toSystemZoneFromUtc(Date(this))

/** A UTC date as the same moment in the system zone (the [Long.toAdjustedDate] of a date). */
fun Date.toAdjustedDate(): Date = DateUtils.toSystemZoneFromUtc(this)

fun Long.formatDateUnderscore(): String = DateUtils.formatDateUnderscore(this)

fun getLongDayName(dayOfWeek: Int, context: android.content.Context): String = DateUtils.getLongDayName(dayOfWeek, context)

fun getMonthName(month: Int, context: android.content.Context): String = DateUtils.getMonthName(month, context)

/** Short name of this Calendar.DAY_OF_WEEK value in the language of [context]. */
fun Int.dayShortName(context: android.content.Context): String = DateUtils.getShortDayName(this, context)

/** Name of this zero-based Calendar.MONTH value in the language of [context]. */
fun Int.monthName(context: android.content.Context): String = DateUtils.getMonthName(this, context)

object MonthFormatter {
    @JvmStatic fun monthName(month: Int, context: android.content.Context): String = DateUtils.getMonthName(month, context)
}
