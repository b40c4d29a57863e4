/*
 * Holds saved calorie and macro cycling settings: mode, chosen days, extra targets, and generated
 * and saved plans.
 */
package app.calorie

internal data class CalorieMacroTrackingConfig(
    val isEnabled: Boolean,
    val mode: CyclingMode,
    val isUsingPreset: Boolean,
    val selectedDays: List<Int>,
    val extraCalories: Int?,
    val targetCarbs: Int?,
    val generatedPlans: List<CaloriePlan>,
    val savedPlans: List<CaloriePlan>,
)
