package app.widgets

/**
 * How the full-screen chart groups its days: by week, month or year, or over a custom range the
 * user picked.
 */
enum class ChartViewMode {
    WEEKLY,
    MONTHLY,
    YEARLY,
    RANGE;

    companion object {
        // The names the chart's labels and range picker use for the same modes.
        val WEEK get() = WEEKLY
        val MONTH get() = MONTHLY
        val YEAR get() = YEARLY
        val CUSTOM get() = RANGE
    }
}
