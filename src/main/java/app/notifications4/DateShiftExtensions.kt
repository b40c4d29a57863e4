package app.notifications4

import java.util.Date

/** This date moved by [days] calendar days ([DateUtils.addDays] with the date as receiver). */
fun Date.addDays(days: Int): Date = DateUtils.addDays(days, this)
