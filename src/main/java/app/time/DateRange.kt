package app.time

/** A goal phase's dates as ISO days ("2026-03-05"); a [startDate] that doesn't parse shows only the end. */
data class DateRange(val startDate: String, val endDate: String)
