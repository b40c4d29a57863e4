package app.extensions

import app.notifications4.DateUtils
import java.util.Date

/**
 * The calendar-day key of [date] ("yyyy-MM-dd", as DateUtils.toDayKey builds it); two dates fall
 * on the same day when their keys are equal (SaveNoteSuspendLambda compares records this way).
 */
fun formatDayKey(date: Date): String = DateUtils.toDayKey(date)
