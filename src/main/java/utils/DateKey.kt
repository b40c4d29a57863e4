package utils

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * The calendar day of [date] as "dd-MM-yyyy", the form daily records are keyed by, so two times on
 * the same day give the same key.
 */
fun dateKey(date: Date): String = SimpleDateFormat("dd-MM-yyyy", Locale.ROOT).format(date)
