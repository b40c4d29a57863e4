package app.period

/**
 * The period a chart covers when it is not the default one: a month, a year, or a range the user
 * picked (a bar chart spaces and lays out its labels by it).
 */
enum class PeriodType {
    MONTH,
    YEAR,
    CUSTOM,
}
