/*
 * Carries generated day plans and carb options, or an error, together.
 */
package app.calorie

data class CalorieMacroTrackingPlanGenerationResult(
    val plans: List<CalorieAndMacroTrackingDayPlan> = emptyList(),
    val carbOptions: List<CarboHydrateOption> = emptyList(),
    val error: PlanError? = null
)
