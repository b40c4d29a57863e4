/*
 * A chat list entry that renders its date as a relative label. toString chooses Spanish or English
 * words for today and yesterday from the default locale. formatRelative then compares the date
 * with the current calendar day and either returns one of those labels or formats the date with a
 * pattern. Equality and hashing depend only on the date.
 */
package app.social.chat

import android.icu.util.Calendar
import java.util.Date
import java.util.Locale

class DateSeparatorItem(
    val date: Date,
) : ChatItem() {

    override fun toString(): String {
        val lang = Locale.getDefault().toLanguageTag()
        // Any language tag starting with es, in either case, gets the Spanish words; every other
        // locale gets English.
        val isSpanish = lang.startsWith("es", ignoreCase = true)

        val todayText = if (isSpanish) "Hoy" else "Today"
        val yesterdayText = if (isSpanish) "Ayer" else "Yesterday"
        return formatRelative(lang, todayText, yesterdayText)
    }

    fun formatRelative(lang: String, todayLabel: String, yesterdayLabel: String): String {

        val locale = java.util.Locale.forLanguageTag(lang.lowercase(Locale.ROOT))

        val now = Calendar.getInstance(locale)
        val target = Calendar.getInstance(locale).apply { time = date }

        // Hoy
        if (now.get(Calendar.YEAR) == target.get(Calendar.YEAR) &&
            now.get(Calendar.DAY_OF_YEAR) == target.get(Calendar.DAY_OF_YEAR)
        ) return todayLabel

        // Ayer
        val yesterday = Calendar.getInstance(locale).apply {
            // Yesterday comes from rolling a fresh calendar back one day, so year boundaries work:
            // on the first day of a year, a date on the last day of the previous year still
            // matches.
            add(Calendar.DAY_OF_YEAR, -1)
        }
        if (yesterday.get(Calendar.YEAR) == target.get(Calendar.YEAR) &&
            yesterday.get(Calendar.DAY_OF_YEAR) == target.get(Calendar.DAY_OF_YEAR)
        ) return yesterdayLabel

        // Mismo año
        return if (now.get(Calendar.YEAR) == target.get(Calendar.YEAR)) {

            // Últimos 7 días → "Wed 7:20 PM"
            val sevenDaysAgo = Calendar.getInstance(locale).apply {
                add(Calendar.DAY_OF_YEAR, -7)
            }

            // The cutoff is exactly seven days before now, including the time of day. A same-year
            // date eight days back shows day, month and time, while one six days back shows the
            // weekday and time.
            if (target.before(sevenDaysAgo)) {
                // Mostrar "d MMM h:mm a"
                val fmt = java.text.SimpleDateFormat("d MMM h:mm a", locale)

                fmt.format(date)
            } else {
                // Mostrar día de la semana + hora
                val fmt = java.text.SimpleDateFormat("E h:mm a", locale)

                fmt.format(date)
            }

        } else {
            // Otro año
            val fmt = java.text.SimpleDateFormat("d MMM yyyy h:mm a", locale)
            fmt.format(date)
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is DateSeparatorItem) return false

        if (date != other.date) return false

        return true
    }

    override fun hashCode(): Int {
        // Uses only the date, which matches equals, so equal separators always hash alike.
        var result = date.hashCode()
        return result
    }
}
