package app.time

/** A goal phase's dates as ISO days ("2026-03-05"); [startDate] is null when only the end is known. */
data class DateRange(val startDate: String?, val endDate: String)
