package app.chart2

/**
 * What the date labels under a line chart show: the day, the month or the year. The full-screen
 * chart picks it from the span its points cover (under two weeks: days, under a year: months).
 */
enum class DateLabelMode {
    ONLY_DAY,
    ONLY_MONTH,
    ONLY_YEAR,
}
