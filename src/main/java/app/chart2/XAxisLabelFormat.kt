package app.chart2

/**
 * How [ChartStyle] formats the date labels of the x axis. Only the day-and-month form is used: it
 * is ChartStyle's default and no caller picks another.
 */
enum class XAxisLabelFormat {
    DAY_AND_MONTH,
}
