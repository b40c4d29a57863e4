package app.format

import java.time.ZoneId
import java.time.format.DateTimeFormatter
import java.util.Date

/** Date formatting for the progress screens' day keys. */
object FormatHelpers {
    /**
     * [date] in the device's time zone, formatted with [formatter]; [what] names the value in the
     * error thrown when the formatter gives null.
     */
    fun formatDate(date: Date, formatter: DateTimeFormatter, what: String): String =
        requireNotNull(formatter.format(date.toInstant().atZone(ZoneId.systemDefault()))) { what }
}
