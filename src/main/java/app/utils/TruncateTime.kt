package app.utils

import app.notifications4.DateUtils
import java.util.Date

/** [date] with its time of day dropped: midnight of its day ([DateUtils.startOfDay]), as ProfileScreen counts the plan builder badge's days. */
fun truncateTime(date: Date): Date = DateUtils.startOfDay(date)
