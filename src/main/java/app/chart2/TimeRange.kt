package app.chart2

/**
 * The period a progress chart covers. The first four are the periods the user picks, in the order
 * the chart loader groups their days: a month day by day, twelve months by week, everything
 * grouped by how long it spans, and a custom range. DAY, WEEK and YEAR name what one point of the
 * line chart stands for when its change is described.
 */
enum class TimeRange {
    MONTH,
    TWELVE_MONTHS,
    MAX,
    CUSTOM,
    DAY,
    WEEK,
    YEAR,
}
