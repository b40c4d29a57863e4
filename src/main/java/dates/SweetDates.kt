package dates

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/** The day of this date as dd-MM-yyyy text, in the device's time zone (no time of day). */
fun Date.sweetDateFormatted(): String = SimpleDateFormat("dd-MM-yyyy", Locale.US).format(this)

/** The start of the day that dd-MM-yyyy text names, in the device's time zone; null when it does not parse. */
fun String.dateFromString(): Date? = try {
    SimpleDateFormat("dd-MM-yyyy", Locale.US).parse(this)
} catch (e: java.text.ParseException) {
    null
}
