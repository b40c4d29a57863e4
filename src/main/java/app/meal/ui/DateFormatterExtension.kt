package app.meal.ui

import dates.format
import java.time.format.DateTimeFormatter
import java.util.Date

/**
 * The date as [formatter] writes it, in the device's time zone ([dates.format]); the form the
 * body-measure saver (SaveZalreTecAction) builds its dd-MM-yyyy chart keys with.
 */
fun Date.formatDate(formatter: DateTimeFormatter): String = format(formatter)
