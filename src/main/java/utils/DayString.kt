package utils

import java.util.Date

/**
 * The calendar day of [date] as a day string, the same "dd-MM-yyyy" key as [dateKey], so labels
 * and lists compare days and not times.
 */
fun toDayString(date: Date): String = dateKey(date)

/** This date's day string; see [toDayString]. */
fun Date.toDayString(): String = dateKey(this)
