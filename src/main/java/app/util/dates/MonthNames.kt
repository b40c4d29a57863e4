package app.util.dates

import android.content.Context
import java.text.SimpleDateFormat
import java.util.Calendar

/**
 * Short (abbreviated, stand-alone) name of a zero-based Calendar.MONTH value in the language of
 * [context], e.g. "Mar": the month part of the planner sheet's month keys (ScrollToMonthCoroutine).
 * The short twin of DateUtils.getMonthName, as DateUtils.getShortDayName is of the day names.
 */
fun getShortMonthName(month: Int, context: Context): String {
    val calendar = Calendar.getInstance().apply {
        set(Calendar.DAY_OF_MONTH, 1)
        set(Calendar.MONTH, month)
    }
    return SimpleDateFormat("LLL", context.resources.configuration.locales[0]).format(calendar.time)
}
