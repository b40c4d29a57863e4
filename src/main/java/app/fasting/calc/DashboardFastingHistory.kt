package app.fasting.calc

import java.util.Date

/**
 * One bar of the fasting history chart: the fasts of a day (short ranges) or a month (six months,
 * max) as [FastHistoryBuilder][app.fasting2.FastHistoryBuilder] groups them. [hoursComplete] is the
 * bar's height, [colorCircle] its colour (goal met or not), [dayLabelText] its x-axis label and
 * [selectedType] the range key (FASTING_HISTORY_7D ...) it was built for.
 */
data class DashboardFastingHistory(
    val startDate: Date,
    val hoursComplete: Double,
    val finishDate: Date,
    val colorCircle: Int,
    val dayLabelText: String,
    val selectedType: String,
    val hours: Int,
    val minutes: Int
) {
    /** The range key under the name the chart marker reads. */
    val timeInterval: String get() = selectedType
}
