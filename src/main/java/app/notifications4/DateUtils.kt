package app.notifications4

import android.content.Context
import java.text.SimpleDateFormat
import java.time.DayOfWeek
import java.time.LocalDate
import java.time.ZoneId
import java.time.temporal.ChronoUnit
import java.time.temporal.TemporalAdjusters
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.TimeZone

/**
 * Date helpers of the diary: days run from local midnight to local midnight, and dates stored "in
 * UTC" keep the local wall-clock time read as UTC (local midnight is stored as 00:00Z).
 */
object DateUtils {

    /** The English month names, which the serving-text cleanup counts as words to drop ("invalidWords"). */
    @JvmField
    val ENGLISH_MONTHS: List<String> = listOf(
        "January", "February", "March", "April", "May", "June",
        "July", "August", "September", "October", "November", "December"
    )

    private fun calendarOf(date: Date): Calendar = Calendar.getInstance().apply { time = date }

    /** Local midnight of the day of [date]. */
    @JvmStatic
    fun startOfDay(date: Date): Date = calendarOf(date).apply {
        set(Calendar.HOUR_OF_DAY, 0)
        set(Calendar.MINUTE, 0)
        set(Calendar.SECOND, 0)
        set(Calendar.MILLISECOND, 0)
    }.time

    /** The last millisecond (23:59:59.999) of the day of [date]. */
    @JvmStatic
    fun endOfDay(date: Date): Date = calendarOf(date).apply {
        set(Calendar.HOUR_OF_DAY, 23)
        set(Calendar.MINUTE, 59)
        set(Calendar.SECOND, 59)
        set(Calendar.MILLISECOND, 999)
    }.time

    /** [date] moved by [days] calendar days (negative goes back), keeping its time of day. */
    @JvmStatic
    fun addDays(days: Int, date: Date): Date = calendarOf(date).apply { add(Calendar.DAY_OF_MONTH, days) }.time

    /** [addDays]: the date [days] days from [date] (core.bases.dateFromOffset's form). */
    @JvmStatic
    fun offset(days: Int, date: Date): Date = addDays(days, date)

    @JvmStatic
    fun subtractDays(days: Int, date: Date): Date = addDays(-days, date)

    @JvmStatic
    /**
     * The moment a window that runs through the day of [date] closes (AuthRepository's email change
     * link, whose timestamp holds the day only). Guess: the end of that day.
     */
    fun getExpirationDate(date: Date): Date = endOfDay(date)

    fun addHours(hours: Int, date: Date): Date = calendarOf(date).apply { add(Calendar.HOUR_OF_DAY, hours) }.time

    // The same day start under the names the callers use.
    @JvmStatic fun normalizeDate(date: Date): Date = startOfDay(date)
    @JvmStatic fun normalize(date: Date): Date = startOfDay(date)
    @JvmStatic fun truncateToDay(date: Date): Date = startOfDay(date)
    @JvmStatic fun toDateOnly(date: Date): Date = startOfDay(date)
    @JvmStatic fun clearTime(date: Date): Date = startOfDay(date)
    @JvmStatic fun toDayStart(date: Date): Date = startOfDay(date)
    @JvmStatic fun toStartOfDay(date: Date): Date = startOfDay(date)
    @JvmStatic fun getStartOfDay(date: Date): Date = startOfDay(date)
    @JvmStatic fun dateWithoutTime(date: Date): Date = startOfDay(date)
    @JvmStatic fun removeTime(date: Date): Date = startOfDay(date)
    @JvmStatic fun dayStart(date: Date): Date = startOfDay(date)
    @JvmStatic fun getTodayDate(date: Date): Date = startOfDay(date)
    @JvmStatic fun parseDateTime(date: Date): Date = startOfDay(date)
    @JvmStatic fun toDate(date: Date): Date = startOfDay(date)
    @JvmStatic fun parseRegistrationDate(date: Date): Date = startOfDay(date)
    /** UserDataClickListener compares two birthdays through it (same day = unchanged; guess: the day start). */
    @JvmStatic fun toDateValue(date: Date): Date = startOfDay(date)
    @JvmStatic fun shiftDays(days: Int, date: Date): Date = addDays(days, date)
    @JvmStatic fun modifyDays(days: Int, date: Date): Date = addDays(days, date)
    /** [date] moved back by [days] days: UnlockedRecipeLocalDataSource reads the week-start key that MealRepository.unlockRecipes writes with [subtractDays]. */
    @JvmStatic fun modifyDateWithDays(days: Int, date: Date): Date = subtractDays(days, date)

    /** [date] with its seconds and milliseconds set to zero. */
    @JvmStatic
    fun clearSeconds(date: Date): Date = calendarOf(date).apply {
        set(Calendar.SECOND, 0)
        set(Calendar.MILLISECOND, 0)
    }.time

    /** The local wall-clock time of [date] stored as the same time in UTC. */
    @JvmStatic
    fun convertToUtc(date: Date): Date = Date(date.time + TimeZone.getDefault().getOffset(date.time))

    @JvmStatic fun toUtcDate(date: Date): Date = convertToUtc(date)
    @JvmStatic fun toUtc(date: Date): Date = convertToUtc(date)

    /** Back from a UTC-stored date to the same wall-clock time in the system zone. */
    @JvmStatic
    fun toSystemZoneFromUtc(dateUtc: Date): Date {
        val shifted = dateUtc.time - TimeZone.getDefault().getOffset(dateUtc.time)
        // The offset is taken again at the result, so a date across a DST change keeps its hour.
        return Date(dateUtc.time - TimeZone.getDefault().getOffset(shifted))
    }

    @JvmStatic fun toSystemZone(dateUtc: Date): Date = toSystemZoneFromUtc(dateUtc)
    @JvmStatic fun fromUtc(dateUtc: Date): Date = toSystemZoneFromUtc(dateUtc)
    @JvmStatic fun toLocal(dateUtc: Date): Date = toSystemZoneFromUtc(dateUtc)
    @JvmStatic fun utcToLocal(dateUtc: Date): Date = toSystemZoneFromUtc(dateUtc)
    @JvmStatic fun convertFromUtc(dateUtc: Date): Date = toSystemZoneFromUtc(dateUtc)
    @JvmStatic fun convertToLocalTimeZone(dateUtc: Date): Date = toSystemZoneFromUtc(dateUtc)

    /** Whole calendar days from [from] to [to]; negative when [to] is earlier. */
    @JvmStatic
    fun daysBetween(from: Date, to: Date): Int =
        ChronoUnit.DAYS.between(toLocalDate(from), toLocalDate(to)).toInt()

    /** Days from [to] until [from] (from - to): daysDiff(today, created) counts the days since created. */
    @JvmStatic fun daysDiff(from: Date, to: Date): Int = daysBetween(to, from)
    /** The same count for calendar dates (from - to), as ShippedProductGamificationUseCase passes them. */
    @JvmStatic fun daysDiff(from: LocalDate, to: LocalDate): Int = ChronoUnit.DAYS.between(to, from).toInt()
    @JvmStatic fun logDaysDiff(from: Date, to: Date): Int = daysBetween(from, to)

    @JvmStatic
    fun daysUntil(from: LocalDate, to: LocalDate): Long = ChronoUnit.DAYS.between(from, to)

    @JvmStatic
    fun toLocalDate(date: Date): LocalDate = date.toInstant().atZone(ZoneId.systemDefault()).toLocalDate()

    @JvmStatic fun toLocalDate2(date: Date): LocalDate = toLocalDate(date)

    /** Local midnight of [localDate]. */
    @JvmStatic
    fun toDate(localDate: LocalDate): Date = Date.from(localDate.atStartOfDay(ZoneId.systemDefault()).toInstant())

    @JvmStatic
    fun isToday(date: Date): Boolean = startOfDay(date) == startOfDay(Date())

    @JvmStatic
    fun isSameDay(first: Date, second: Date): Boolean = startOfDay(first) == startOfDay(second)

    /** Every day start from [start] to [end], both included; empty when [end] is before [start]. */
    @JvmStatic
    fun getDatesInRange(start: Date, end: Date): List<Date> {
        val dates = ArrayList<Date>()
        var day = startOfDay(start)
        val last = startOfDay(end)
        while (!day.after(last)) {
            dates.add(day)
            day = addDays(1, day)
        }
        return dates
    }

    @JvmStatic fun daysInRange(start: Date, end: Date): List<Date> = getDatesInRange(start, end)
    @JvmStatic fun getDatesBetween(start: Date, end: Date): List<Date> = getDatesInRange(start, end)
    @JvmStatic fun datesBetween(start: Date, end: Date): ArrayList<Date> = ArrayList(getDatesInRange(start, end))

    /** Monday 00:00 and Sunday 23:59:59.999 of the week of [date]. */
    @JvmStatic
    fun getWeekBounds(date: Date): Pair<Date, Date> {
        val day = toLocalDate(date)
        val monday = day.with(TemporalAdjusters.previousOrSame(DayOfWeek.MONDAY))
        return toDate(monday) to endOfDay(toDate(monday.plusDays(6)))
    }

    @JvmStatic fun weekBounds(date: Date): Pair<Date, Date> = getWeekBounds(date)
    @JvmStatic fun getFirstAndLastDayOfWeek(date: Date): Pair<Date, Date> = getWeekBounds(date)

    @JvmStatic
    fun getWeekEnd(date: Date): Date = getWeekBounds(date).second

    @JvmStatic
    fun getWeekRange(date: LocalDate): Pair<LocalDate, LocalDate> {
        val monday = date.with(TemporalAdjusters.previousOrSame(DayOfWeek.MONDAY))
        return monday to monday.plusDays(6)
    }

    @JvmStatic
    fun getMonthRange(date: LocalDate): Pair<LocalDate, LocalDate> =
        date.withDayOfMonth(1) to date.with(TemporalAdjusters.lastDayOfMonth())

    /** The seven day starts, Monday to Sunday, of the week of [date]. */
    @JvmStatic
    fun getWeekDates(date: Date): List<Date> = getDatesInRange(getWeekBounds(date).first, getWeekBounds(date).second)

    /** Calendar.DAY_OF_WEEK of [date]: 1 is Sunday, 7 is Saturday. */
    @JvmStatic
    fun getDayOfWeek(date: Date): Int = calendarOf(date).get(Calendar.DAY_OF_WEEK)

    @JvmStatic fun getDayOfWeekIndex(date: Date): Int = getDayOfWeek(date)
    @JvmStatic fun getDayIndex(date: Date): Int = getDayOfWeek(date)

    /** "yyyy-MM-dd" of the day of [date], the same for any time within that day. */
    @JvmStatic
    fun toDayKey(date: Date): String = SimpleDateFormat("yyyy-MM-dd", Locale.US).format(date)

    @JvmStatic fun dayKey(date: Date): String = toDayKey(date)
    @JvmStatic fun formatDay(date: Date): String = toDayKey(date)
    @JvmStatic fun toDateKey(date: Date): String = toDayKey(date)

    /** "dd_MM_yyyy" of [millis], the date part of record ids. */
    @JvmStatic
    fun formatDateUnderscore(millis: Long): String = SimpleDateFormat("dd_MM_yyyy", Locale.US).format(Date(millis))

    /** "dd-MM-yyyy HH:mm:ss" of [date], as stored in the preferences. */
    @JvmStatic
    fun formatDateTime(date: Date): String = SimpleDateFormat("dd-MM-yyyy HH:mm:ss", Locale.US).format(date)

    /** The date that [formatDateTime] wrote as [text]; malformed text throws ParseException. */
    @JvmStatic
    fun parseDateTime(text: String): Date = SimpleDateFormat("dd-MM-yyyy HH:mm:ss", Locale.US).parse(text)!!

    /** Parses "dd-MM-yyyy", "dd_MM_yyyy" or "yyyy-MM-dd"; null when [text] is none of them. */
    @JvmStatic
    fun parseDateOrNull(text: String?): Date? {
        if (text.isNullOrBlank()) return null
        for (pattern in listOf("dd-MM-yyyy", "dd_MM_yyyy", "yyyy-MM-dd")) {
            val format = SimpleDateFormat(pattern, Locale.US).apply { isLenient = false }
            val parsed = runCatching { format.parse(text) }.getOrNull()
            if (parsed != null) return parsed
        }
        return null
    }

    @JvmStatic fun parseDayMonthYear(text: String?): Date? = parseDateOrNull(text)

    /**
     * A day's date written as [parseDateOrNull] reads it (the plan list's exercise header date);
     * malformed text throws ParseException.
     */
    @JvmStatic
    fun parseDate(text: String): Date =
        parseDateOrNull(text) ?: throw java.text.ParseException("Unparseable date: \"$text\"", 0)

    /** Guess: a stored day's date (the plan list's "copy from" row), as its day start, like [parseDateTime]'s Date form. */
    @JvmStatic fun parseDate(date: Date): Date = startOfDay(date)

    /**
     * Parses the social service's timestamps: ISO-8601 with an offset ("2026-05-01T10:00:00.123Z"),
     * without one (read as UTC), or one of [parseDateOrNull]'s day formats; the epoch when [text]
     * is none of them.
     */
    @JvmStatic
    fun parseFlexibleDate(text: String): Date =
        runCatching { Date.from(java.time.OffsetDateTime.parse(text).toInstant()) }.getOrNull()
            ?: runCatching { Date.from(java.time.LocalDateTime.parse(text).toInstant(java.time.ZoneOffset.UTC)) }.getOrNull()
            ?: parseDateOrNull(text)
            ?: Date(0)

    private fun localeOf(language: String?, country: String? = null): Locale =
        if (country.isNullOrEmpty()) Locale((language ?: "en").lowercase())
        else Locale((language ?: "en").lowercase(), country.uppercase())

    /** Medium date of [date] ("Mar 5, 2026") in the language of [context]. */
    @JvmStatic
    fun formatDate(date: Date, context: Context): String =
        java.text.DateFormat.getDateInstance(java.text.DateFormat.MEDIUM, context.resources.configuration.locales[0]).format(date)

    @JvmStatic
    fun formatDateLocale(date: Date, country: String?, language: String?): String =
        java.text.DateFormat.getDateInstance(java.text.DateFormat.MEDIUM, localeOf(language, country)).format(date)

    /** Medium date of [date] ("Mar 5, 2026") in the device's language. */
    @JvmStatic
    fun formatDateLocale(date: LocalDate): String =
        java.time.format.DateTimeFormatter.ofLocalizedDate(java.time.format.FormatStyle.MEDIUM)
            .withLocale(Locale.getDefault()).format(date)

    /** Medium date of [date] ("Mar 5, 2026") in [language] (the user's), not the device's. */
    @JvmStatic
    fun formatDate(language: String?, date: LocalDate): String =
        java.time.format.DateTimeFormatter.ofLocalizedDate(java.time.format.FormatStyle.MEDIUM)
            .withLocale(localeOf(language)).format(date)

    /**
     * Long date of [date] ("March 5, 2026") in [language], or in the language of [context] when
     * no language is given.
     */
    @JvmStatic
    fun formatDateLong(date: LocalDate, context: Context, language: String?): String {
        val locale = if (language.isNullOrEmpty()) context.resources.configuration.locales[0] else localeOf(language)
        return java.time.format.DateTimeFormatter.ofLocalizedDate(java.time.format.FormatStyle.LONG)
            .withLocale(locale).format(date)
    }

    @JvmStatic
    fun formatMonthDay(locale: Locale, date: Date): String = SimpleDateFormat("MMM d", locale).format(date)

    @JvmStatic
    fun formatDayMonth(date: Date, country: String?, language: String?): String =
        SimpleDateFormat("d MMM", localeOf(language, country)).format(date)

    /** Time of day of [date], "h:mm a" for English and "HH:mm" for other languages. */
    @JvmStatic
    fun formatHour(context: Context, language: String?, date: Date): String {
        val locale = localeOf(language)
        val pattern = if (locale.language == "en") "h:mm a" else "HH:mm"
        return SimpleDateFormat(pattern, locale).format(date)
    }

    /** "Mon 5, 8:30 AM": day name, day of month and time of [date]. */
    @JvmStatic
    fun formatTimeWithDay(context: Context, language: String?, date: Date): String =
        "${getNameDay(context, language, date)} ${calendarOf(date).get(Calendar.DAY_OF_MONTH)}, ${formatHour(context, language, date)}"

    /** Short day name of [date] in [language] ("Mon", "lun"). */
    @JvmStatic
    fun getNameDay(context: Context, language: String?, date: Date): String =
        SimpleDateFormat("EEE", localeOf(language)).format(date)

    /** Day name of a Calendar.DAY_OF_WEEK value in the language of [context]. */
    @JvmStatic
    fun getLongDayName(dayOfWeek: Int, context: Context): String {
        val calendar = Calendar.getInstance().apply { set(Calendar.DAY_OF_WEEK, dayOfWeek) }
        return SimpleDateFormat("EEEE", context.resources.configuration.locales[0]).format(calendar.time)
    }

    @JvmStatic fun dayOfWeekName(dayOfWeek: Int, context: Context): String = getLongDayName(dayOfWeek, context)

    @JvmStatic
    fun getShortDayName(dayOfWeek: Int, context: Context): String {
        val calendar = Calendar.getInstance().apply { set(Calendar.DAY_OF_WEEK, dayOfWeek) }
        return SimpleDateFormat("EEE", context.resources.configuration.locales[0]).format(calendar.time)
    }

    /** Month name of a zero-based Calendar.MONTH value in the language of [context]. */
    @JvmStatic
    fun getMonthName(month: Int, context: Context): String {
        val calendar = Calendar.getInstance().apply {
            set(Calendar.DAY_OF_MONTH, 1)
            set(Calendar.MONTH, month)
        }
        return SimpleDateFormat("LLLL", context.resources.configuration.locales[0]).format(calendar.time)
    }

    @JvmStatic fun monthName(month: Int, context: Context): String = getMonthName(month, context)

    /** [date] moved back one month (restar: subtract), as DateChangeNotifier publishes it. */
    @JvmStatic
    fun restarMonthToDate(date: Date): Date =
        Calendar.getInstance().apply {
            time = date
            add(Calendar.MONTH, -1)
        }.time

    /**
     * The end of CalendarViewModel.loadCalendar's window: [days] calendar days on from [date]. The window
     * starts on the first day of last month, so an end [days] before [date] would leave it empty.
     */
    @JvmStatic
    fun minusDaysToDate(days: Int, date: Date): Date = addDays(days, date)

    /** The day after [date], at the same time of day (RepetitiveExerciseSync2's "tomorrow"). */
    @JvmStatic
    fun nextDay(date: Date): Date = addDays(1, date)

    /** [language]'s locale (the user's), or the language of [context] when no language is given. */
    private fun localeOf(context: Context, language: String?): Locale =
        if (language.isNullOrEmpty()) context.resources.configuration.locales[0] else localeOf(language)

    /**
     * The weekly calendar header's label (CalendarPagerContent): the days of [start] and [end] as
     * "5 Mar - 11 Mar" (the "d MMM" of [formatDayMonth]) in [language], or in the language of
     * [context] when no language is given.
     */
    @JvmStatic
    fun formatWeekRange(context: Context, start: LocalDate, end: LocalDate, language: String?): String {
        val formatter = java.time.format.DateTimeFormatter.ofPattern("d MMM", localeOf(context, language))
        return "${formatter.format(start)} - ${formatter.format(end)}"
    }

    /**
     * The monthly calendar header's label (CalendarPagerContent): the month of [date], as a
     * stand-alone name ("March", like [getMonthName]) in [language] or the language of [context],
     * starting with a capital; guess: [withYear] adds the year ("March 2026").
     */
    @JvmStatic
    fun formatMonth(date: LocalDate, context: Context, language: String?, withYear: Boolean): String {
        val locale = localeOf(context, language)
        val pattern = if (withYear) "LLLL yyyy" else "LLLL"
        return java.time.format.DateTimeFormatter.ofPattern(pattern, locale).format(date)
            .replaceFirstChar { it.titlecase(locale) }
    }

    /**
     * The start of the range a weight is imported over for [date] (InsertWeightLambda): local
     * midnight of that day, as ProgressViewModel.importWeights imports the sheet's day.
     */
    @JvmStatic
    fun rangeStart(date: Date): Date = startOfDay(date)

    /** The end of that range: the last millisecond of the day of [date] (see [rangeStart]). */
    @JvmStatic
    fun rangeEnd(date: Date): Date = endOfDay(date)

    /**
     * The days a progress card's week chart shows for [date] (ProgressTrackerWidgetContent: sleep,
     * steps, nutrients, food quality, drawn as bars in the week mode): its week, Monday to Sunday
     * ([getWeekRange]), the range the progress chart also falls back to without a selected one.
     */
    @JvmStatic
    fun chartDateRange(date: LocalDate): Pair<LocalDate, LocalDate> = getWeekRange(date)

    /**
     * The last day a progress card's line chart shows for [date] (ProgressTrackerWidgetContent's body
     * measures, whose range starts on the first of the month two months earlier): the last day of the
     * month of [date]. Guess: whole calendar months, as the line chart labels one point per month.
     */
    @JvmStatic
    fun toChartEndDate(date: LocalDate): LocalDate = getMonthRange(date).second
}
