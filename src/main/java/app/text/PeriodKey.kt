package app.text

/**
 * The key of a month of the full-screen chart: the month's English enum name and the year joined
 * by [separator] ("MARCH_2024" with "_"), as FullScreenChartUiState.generateMapMonthRangeDates keys
 * its months; FullScreenChartUpdate looks today's month up by it.
 */
fun formatPeriodKey(year: Int, month: String, separator: String): String = "$month$separator$year"
