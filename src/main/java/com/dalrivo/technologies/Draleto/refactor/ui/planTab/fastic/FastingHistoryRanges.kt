package com.dalrivo.technologies.Draleto.refactor.ui.planTab.fastic

import app.notifications4.DateUtils
import java.util.Date

/** The start of this week's Monday, where the history's current-week tab begins. */
fun getMondayInMillis(): Long = DateUtils.getWeekBounds(Date()).first.time

/** The end of this week's Sunday, where the history's current-week tab ends. */
fun getSundayMillis(): Long = DateUtils.getWeekBounds(Date()).second.time

/** The start of the day six days ago: the 7D tab's seven days, today included. */
fun getSevenDaysInMillis(): Long = daysAgoInMillis(6)

/** The start of the day sixty days ago. */
fun getSixtyDaysInMillis(): Long = daysAgoInMillis(60)

/** The start of the day 180 days ago, where the six-month tab begins. */
fun getHundreamdAndEightyDaysFromMillis(): Long = daysAgoInMillis(180)

private fun daysAgoInMillis(days: Int): Long =
    DateUtils.startOfDay(DateUtils.subtractDays(days, Date())).time
