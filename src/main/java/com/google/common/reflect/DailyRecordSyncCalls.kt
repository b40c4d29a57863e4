package com.google.common.reflect

import app.sync3.DailyRecordSync
import kotlinx.coroutines.Job
import java.util.Date

/*
 * The use cases start the background upload of a changed day under the names g0 and v_2.g0 (the
 * app's own call, kept in this package by its imports): each is [DailyRecordSync.launchSync].
 */

/** Uploads the day of [date] in the background; [source] names the use case that changed it. */
fun g0(sync: DailyRecordSync, date: Date, source: String): Job = sync.launchSync(date, source)

/** Uploads the day of [date] in the background; [source] names the use case that changed it. */
@JvmName("g0OnSync")
fun DailyRecordSync.g0(date: Date, source: String): Job = launchSync(date, source)

object v_2 {
    /** Uploads the day of [dateTime] in the background; [reference] names the calling use case. */
    @JvmStatic
    fun g0(sync: DailyRecordSync, dateTime: Date, reference: String): Job =
        sync.launchSync(dateTime, reference)
}
