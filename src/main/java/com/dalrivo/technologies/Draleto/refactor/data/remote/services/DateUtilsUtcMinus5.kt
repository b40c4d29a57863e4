package com.dalrivo.technologies.Draleto.refactor.data.remote.services

import app.notifications4.DateUtils
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

/**
 * [date] as wall-clock text at UTC-5, in the app's date-time form (DateUtils.formatDateTime's
 * "dd-MM-yyyy HH:mm:ss"); RegularItemsServices puts it in the Belderia photo's file name.
 */
fun DateUtils.formatUtcMinus5(date: Date): String =
    SimpleDateFormat("dd-MM-yyyy HH:mm:ss", Locale.US)
        .apply { timeZone = TimeZone.getTimeZone("GMT-05:00") }
        .format(date)
