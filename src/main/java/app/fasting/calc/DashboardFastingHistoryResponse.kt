/*
 * Plain immutable holder for one dashboard fasting-history entry, with only data-class equality
 * and copying.
 */
package app.fasting.calc

import java.util.Date

data class DashboardFastingHistoryResponse(
    val startDate: Date?,
    val fastingTimeInHours: Double,
    val endDate: Date?,
    val color: Int,
    val xAxisValue: String,
    val timeInterval: String?,
    val hours: Int,
    val minutes: Int
)
