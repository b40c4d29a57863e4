package dates

import java.time.ZoneId
import java.time.format.DateTimeFormatter
import java.util.Date

/**
 * The date as [formatter] writes it, read in the device's time zone (the body-measure keys, e.g.
 * dd-MM-yyyy, that the progress screens build from a weight's registration date).
 */
fun Date.format(formatter: DateTimeFormatter): String =
    formatter.format(toInstant().atZone(ZoneId.systemDefault()))
