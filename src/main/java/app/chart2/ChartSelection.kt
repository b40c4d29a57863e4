package app.chart2

/**
 * What one bar of a bar chart stands for: a day (the weekly and monthly views) or a month (the
 * yearly view, twelve equal slots).
 */
enum class ChartSelection {
    DAY,
    MONTH,
}
