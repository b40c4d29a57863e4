package com.dalrivo.technologies.Draleto.refactor.core.bases

import app.notifications4.DateUtils
import java.util.Date

/**
 * This moment moved by [days] calendar days: -1 is the same time yesterday (the streak widget's
 * record to recover), 1 tomorrow (the end of a one-day discount).
 */
fun dateAfterDays(days: Int): Date = DateUtils.addDays(days, Date())

/** [dateFromOffset] from another date: [date] moved by [offset] days. */
fun dateFromOffset(offset: Int, date: Date): Date = DateUtils.offset(offset, date)

/** [dateFromOffset] in its receiver form: `1.dateFromOffset()` is this time tomorrow. */
fun Int.dateFromOffset(): Date = dateFromOffset(this)

/** Whole calendar days from today to [date]: 0 today, positive for a later day, negative for an earlier one. */
fun daysFromToday(date: Date): Int = DateUtils.daysBetween(Date(), date)

/** [daysFromToday] of a day key (yyyy-MM-dd, DateUtils.dayKey). */
fun daysFromToday(dayKey: String): Int =
    java.time.temporal.ChronoUnit.DAYS.between(java.time.LocalDate.now(), java.time.LocalDate.parse(dayKey)).toInt()
