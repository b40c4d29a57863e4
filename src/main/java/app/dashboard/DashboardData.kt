/*
 * Immutable snapshot of the dashboard's calorie figures, display flags, label text and alpha
 * value.
 */
package app.dashboard

data class DashboardData(
    val targetCalories: Double?,
    val progressCalories: Double?,
    val caloriesMinRange: Double?,
    val caloriesMaxRange: Double?,
    val isEnabled: Boolean,
    val alphaColors: Float,
    val kcalLabel: String,
    val showOldDashboard: Boolean,
    val isKJ: Boolean
)
