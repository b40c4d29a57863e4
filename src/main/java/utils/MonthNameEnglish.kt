package utils

import android.content.Context
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

/**
 * English name ("March") of the zero-based Calendar.MONTH value [month], whatever the language of
 * [context]: the English counterpart of app.notifications4.getMonthName, which the paywall's
 * "March 5, 2024" date uses for English-speaking users.
 */
@Suppress("UNUSED_PARAMETER")
fun getMonthNameEnglish(month: Int, context: Context): String {
    val calendar = Calendar.getInstance().apply {
        set(Calendar.DAY_OF_MONTH, 1)
        set(Calendar.MONTH, month)
    }
    return SimpleDateFormat("LLLL", Locale.ENGLISH).format(calendar.time)
}
