/*
 * Holds one extra-calories check: projected low-day calories, warning type, and whether applying
 * is allowed.
 */
package app.calorie

data class CalorieMacroTrackingExtraCaloriesValidation(
    val projectedLowDayCalories: Double? = null,
    val warningType: CalorieWarningType = CalorieWarningType.NONE,
    val isApplyEnabled: Boolean
)
