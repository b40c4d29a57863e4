package app.chart2

/**
 * How a bar chart labels its bars: by day-of-month number, by weekday name or by month name.
 */
enum class ChartMode {
    NUMBERS,
    WEEK,
    MONTH,
}
