package utils

import android.content.Context
import app.notifications4.DateUtils
import java.util.Date

/**
 * Short date ("5 Mar") of [date] for a user of [country], in the language of [context]: the short
 * form of app.notifications4.formatDayMonthYear, as the shopping list's date range reads it.
 */
fun formatShortDate(context: Context, country: String?, date: Date): String =
    DateUtils.formatDayMonth(date, country, context.resources.configuration.locales[0].language)
