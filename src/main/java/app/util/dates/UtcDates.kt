package app.util.dates

import app.notifications4.DateUtils
import java.util.Date

/**
 * A fast's UTC start ([dateUtc]) on the device's clock: [DateUtils.toSystemZoneFromUtc], as
 * FastHistoryBuilder reads a fast's day (startOfDay of the converted start). FastingSweep compares
 * fasts with the record's day through it.
 */
fun parseUtcDate(dateUtc: Date): Date = DateUtils.toSystemZoneFromUtc(dateUtc)
