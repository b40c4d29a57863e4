package app.utils

import android.content.Context
import android.text.format.DateFormat
import java.time.Instant
import java.util.Date

/** Guess: formats a UTC ISO-8601 timestamp as the device's local time of day (12/24 h as the user set it). */
object TimeFormatter {
    fun formatUtcTime(context: Context, utcTime: String): String =
        DateFormat.getTimeFormat(context).format(Date.from(Instant.parse(utcTime)))
}
